/*
 * Holds a web login reply whose seven fields Gson fills from the JSON keys named by the KEY_
 * constants, and carries it between Android components through a Parcel. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order. The nullable
 * email-confirmation integer is sent behind a presence byte. Equality and hashing compare all
 * seven fields, and two nulls count as equal.
 */
package com.jalvazo.platform.model.web;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

/**
 * Web login JSON response values.
 */
public final class LoginResponse implements Parcelable, Content {

    /**
     * Android rebuilds instances through this creator, and createFromParcel hands off to the
     * private constructor, so the read order lives in one place.
     */
    public static final Parcelable.Creator<LoginResponse> CREATOR
            = new Parcelable.Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel source) {
            return new LoginResponse(source);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
    public static final String STATUS_OK = "OK";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_EMAIL_CONFIRMATION = "email_confirmation";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_NEW_EMAIL = "new_email";
    private static final String KEY_STATUS = "status";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    @SerializedName(KEY_STATUS)
    private String mStatus;
    @SerializedName(KEY_MESSAGE)
    private String mMessage;
    @SerializedName(KEY_API_KEY)
    private String mApiKey;
    @SerializedName(KEY_USER_ID)
    private String mUserId;
    @SerializedName(KEY_USER_NAME)
    private String mUserName;
    /**
     * Kept as Integer rather than int so that a reply without email_confirmation stays null and
     * can be told apart from 0.
     */
    @SerializedName(KEY_EMAIL_CONFIRMATION)
    private Integer mEmailConfirmation;
    @SerializedName(KEY_NEW_EMAIL)
    private String mNewEmail;

    /**
     * Gson can use this no-argument constructor before it fills the annotated fields by
     * reflection, and every field starts out null.
     */
    public LoginResponse() {
    }

    /**
     * Reads status, message, api key, user id and user name, then the confirmation marker, then
     * new email. Any change must be mirrored in writeToParcel, or every later field shifts.
     */
    private LoginResponse(Parcel in) {
        mStatus = in.readString();
        mMessage = in.readString();
        mApiKey = in.readString();
        mUserId = in.readString();
        mUserName = in.readString();
        // A marker of 0 means the writer had null and wrote no int, so reading an int here would
        // consume the new-email string.
        if (in.readByte() == 0) {
            mEmailConfirmation = null;
        } else {
            mEmailConfirmation = in.readInt();
        }
        mNewEmail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LoginResponse other = (LoginResponse) obj;

        // Each field uses the same null-aware test: it is a mismatch if this side is non-null and
        // unequal, or if this side is null and the other is not.
        if (mStatus != null ? !mStatus.equals(other.mStatus) : other.mStatus != null) {
            return false;
        }
        if (mMessage != null ? !mMessage.equals(other.mMessage) : other.mMessage != null) {
            return false;
        }
        if (mApiKey != null ? !mApiKey.equals(other.mApiKey) : other.mApiKey != null) {
            return false;
        }
        if (mUserId != null ? !mUserId.equals(other.mUserId) : other.mUserId != null) {
            return false;
        }
        if (mUserName != null ? !mUserName.equals(other.mUserName) : other.mUserName != null) {
            return false;
        }
        if (mEmailConfirmation != null ? !mEmailConfirmation.equals(other.mEmailConfirmation)
                : other.mEmailConfirmation != null) {
            return false;
        }
        return mNewEmail != null ? mNewEmail.equals(other.mNewEmail) : other.mNewEmail == null;
    }

    public String getApiKey() {
        return mApiKey;
    }

    /**
     * Null counts as confirmed, and so does 1, while any other stored number such as 0 or 2 gives
     * false.
     */
    public boolean getEmailConfirmation() {
        return mEmailConfirmation == null || mEmailConfirmation == 1;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getNewEmail() {
        return mNewEmail;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 31, so equal objects hash
        // alike. An instance with every field null hashes to 0.
        int result = mStatus != null ? mStatus.hashCode() : 0;
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        result = 31 * result + (mApiKey != null ? mApiKey.hashCode() : 0);
        result = 31 * result + (mUserId != null ? mUserId.hashCode() : 0);
        result = 31 * result + (mUserName != null ? mUserName.hashCode() : 0);
        result = 31 * result + (mEmailConfirmation != null ? mEmailConfirmation.hashCode() : 0);
        result = 31 * result + (mNewEmail != null ? mNewEmail.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoginResponse{"
                + "mStatus='" + mStatus + '\''
                + ", mMessage='" + mMessage + '\''
                + ", mApiKey='" + mApiKey + '\''
                + ", mUserId='" + mUserId + '\''
                + ", mUserName='" + mUserName + '\''
                + ", mEmailConfirmation=" + mEmailConfirmation
                + ", mNewEmail='" + mNewEmail + '\''
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatus);
        dest.writeString(mMessage);
        dest.writeString(mApiKey);
        dest.writeString(mUserId);
        dest.writeString(mUserName);
        // Writes byte 1 and then the int when a value is present, or only byte 0 for null, which
        // matches the branch in the Parcel constructor.
        if (mEmailConfirmation == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mEmailConfirmation);
        }
        dest.writeString(mNewEmail);
    }
}
