/*
 * Holds a web user profile read from JSON: email, name, email-confirmation flag, pending new
 * email, a private-apps flag, the nested Subscription preferences and a list of WebDevice entries.
 * Nullable numbers and booleans go through a Parcel behind marker bytes, so null survives the
 * round trip. writeToParcel and the Parcel constructor must keep the same order. Equality and
 * hashing cover six fields and leave out the device list.
 */
package com.jalvazo.platform.model.web;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Web user information JSON response data.
 */
public final class UserInfo implements Parcelable, Content {

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    /**
     * These three keys are public, unlike the others, so code outside the class can use the same
     * JSON names.
     */
    public static final String KEY_SUBSCRIPTIONS = "subscriptions";
    public static final String KEY_WEB_DEVICES = "devices";
    public static final String KEY_HAS_PRIVATE_APPS = "has_private_apps";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_EMAIL_CONFIRMATION = "email_confirmation";
    private static final String KEY_NAME = "name";
    private static final String KEY_NEW_EMAIL = "new_email";
    @SerializedName(KEY_EMAIL)
    private String mEmail;

    @SerializedName(KEY_NAME)
    private String mName;

    /**
     * Despite the plural name, this is a single Subscription object that holds both the news and
     * promotions settings.
     */
    @SerializedName(KEY_SUBSCRIPTIONS)
    private Subscription mSubscriptions;

    @SerializedName(KEY_EMAIL_CONFIRMATION)
    private Integer mEmailConfirmation;

    @SerializedName(KEY_NEW_EMAIL)
    private String mNewEmail;

    /**
     * Declared as Boolean so that an absent key stays null and hasPrivateApps can report it as
     * unknown.
     */
    @SerializedName(KEY_HAS_PRIVATE_APPS)
    private Boolean mHasPrivateApps;

    @SerializedName(KEY_WEB_DEVICES)
    public List<WebDevice> devices;

    UserInfo() {
    }

    /**
     * Read order must match writeToParcel: email, name, subscription, confirmation marker and int,
     * new email, the private-apps byte, then the device list.
     */
    protected UserInfo(Parcel in) {
        mEmail = in.readString();
        mName = in.readString();
        // Subscription's class loader lets the Parcel find and build the class whose name
        // writeParcelable recorded. A null written there reads back as null.
        mSubscriptions = in.readParcelable(Subscription.class.getClassLoader());
        // Uses the same presence-marker scheme as writeToParcel: 0 means null, and no int follows.
        mEmailConfirmation = in.readByte() == 0 ? null : in.readInt();
        mNewEmail = in.readString();

        final byte byteHasPrivateApps = in.readByte();
        // Decodes the three-way byte: 0 gives null, 1 gives true, and 2 or any other nonzero value
        // gives false.
        mHasPrivateApps = byteHasPrivateApps == 0 ? null : byteHasPrivateApps == 1;
        // Builds each element with WebDevice's creator. A list written as null comes back as null.
        devices = in.createTypedArrayList(WebDevice.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares email, name, subscriptions, confirmation, new email and the private-apps flag, each
     * null-aware. Devices are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final UserInfo other = (UserInfo) obj;

        if (mEmail != null ? !mEmail.equals(other.mEmail) : other.mEmail != null) {
            return false;
        }
        if (mName != null ? !mName.equals(other.mName) : other.mName != null) {
            return false;
        }
        if (mSubscriptions != null ? !mSubscriptions.equals(other.mSubscriptions)
                : other.mSubscriptions != null) {
            return false;
        }
        if (mEmailConfirmation != null ? !mEmailConfirmation.equals(other.mEmailConfirmation)
                : other.mEmailConfirmation != null) {
            return false;
        }
        if (mNewEmail != null ? !mNewEmail.equals(other.mNewEmail) : other.mNewEmail != null) {
            return false;
        }
        return mHasPrivateApps != null ? mHasPrivateApps.equals(other.mHasPrivateApps)
                : other.mHasPrivateApps == null;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * Unlike LoginResponse, null here counts as not confirmed, and only a stored 1 gives true.
     */
    public boolean getEmailConfirmation() {
        return mEmailConfirmation != null && mEmailConfirmation == 1;
    }

    public String getName() {
        return mName;
    }

    public String getNewEmail() {
        return mNewEmail;
    }

    public Subscription getSubscriptions() {
        return mSubscriptions;
    }

    /**
     * Returns the boxed value, so callers must handle null when the flag is absent.
     */
    public Boolean hasPrivateApps() {
        return mHasPrivateApps;
    }

    @Override
    public int hashCode() {
        int result = mEmail != null ? mEmail.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mSubscriptions != null ? mSubscriptions.hashCode() : 0);
        result = 31 * result + (mEmailConfirmation != null ? mEmailConfirmation.hashCode() : 0);
        result = 31 * result + (mNewEmail != null ? mNewEmail.hashCode() : 0);
        result = 31 * result + (mHasPrivateApps != null ? mHasPrivateApps.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserInfo{" + "mEmail='" + mEmail + '\'' + ", mName='" + mName + '\''
                + ", mSubscriptions=" + mSubscriptions + ", mEmailConfirmation="
                + mEmailConfirmation + ", mNewEmail='" + mNewEmail + '\'' + ", mHasPrivateApps="
                + mHasPrivateApps + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mName);
        dest.writeParcelable(mSubscriptions, flags);
        if (mEmailConfirmation == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mEmailConfirmation);
        }
        dest.writeString(mNewEmail);
        // Boolean can be null, so to differ 3 cases such as true, false and null
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (mHasPrivateApps == null ? 0 : mHasPrivateApps ? 1 : 2));
        // Devices go last, after the private-apps byte, which matches the final read in the Parcel
        // constructor.
        dest.writeTypedList(devices);
    }

    /**
     * Holds the news and promotions opt-ins, stored as integers 1 or 0, and exposes them as
     * nullable Booleans. Each integer is parcelled behind a presence byte.
     */
    public static class Subscription implements Parcelable, Content {
        private static final String NEWS = "news";
        private static final String PROMOTIONS = "promotions";
        public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
            @Override
            public Subscription createFromParcel(Parcel in) {
                return new Subscription(in);
            }

            @Override
            public Subscription[] newArray(int size) {
                return new Subscription[size];
            }
        };
        @SerializedName(NEWS)
        private Integer mNews;
        @SerializedName(PROMOTIONS)
        private Integer mPromotions;

        /**
         * Reads news and then promotions, each as a marker byte followed by an int when the marker
         * is nonzero.
         */
        Subscription(Parcel in) {
            if (in.readByte() == 0) {
                mNews = null;
            } else {
                mNews = in.readInt();
            }
            if (in.readByte() == 0) {
                mPromotions = null;
            } else {
                mPromotions = in.readInt();
            }
        }

        /**
         * Stores 1 for true and 0 for false for each argument.
         */
        public Subscription(final Boolean news, final Boolean promotions) {
            mNews = news ? 1 : 0;
            mPromotions = promotions ? 1 : 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Gives a three-way result: null when the key was absent, true only for 1, and false for 0
         * or any other number.
         */
        public Boolean isNewsSubscribed() {
            return mNews == null ? null : mNews == 1;
        }

        public Boolean isPromotionsSubscribed() {
            return mPromotions == null ? null : mPromotions == 1;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            final Subscription other = (Subscription) obj;
            if (mNews != null ? !mNews.equals(other.mNews) : other.mNews != null) {
                return false;
            }
            return mPromotions != null ? mPromotions.equals(other.mPromotions)
                    : other.mPromotions == null;
        }

        @Override
        public int hashCode() {
            int result = mNews != null ? mNews.hashCode() : 0;
            result = 31 * result + (mPromotions != null ? mPromotions.hashCode() : 0);
            return result;
        }

        /**
         * The setters always store 1 or 0, so after a call the matching getter returns true or
         * false and never null.
         */
        public void setNews(final boolean value) {
            mNews = value ? 1 : 0;
        }

        public void setPromotions(final boolean value) {
            mPromotions = value ? 1 : 0;
        }

        /**
         * Writes news and then promotions, each as byte 0 for null or as byte 1 followed by the
         * int, mirroring the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (mNews == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(mNews);
            }
            if (mPromotions == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(mPromotions);
            }
        }
    }
}
