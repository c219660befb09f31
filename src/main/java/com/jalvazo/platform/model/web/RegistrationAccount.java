/*
 * Carries the email, name and password of a web registration request under the JSON keys named by
 * the constants, and can travel through a Parcel. The public constructor copies the password into
 * the confirmation field, so a request built that way has the same value under both password keys.
 * All four fields are final and are set once in either constructor.
 */
package com.jalvazo.platform.model.web;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

/**
 * Web registration JSON request data.
 */
public final class RegistrationAccount implements Parcelable, Content {

    public static final Creator<RegistrationAccount> CREATOR
            = new Creator<RegistrationAccount>() {

        @Override
        public RegistrationAccount createFromParcel(Parcel source) {
            return new RegistrationAccount(source);
        }

        @Override
        public RegistrationAccount[] newArray(int size) {
            return new RegistrationAccount[size];
        }
    };
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PASSWORD_CONFIRMATION = "password_confirmation";
    private static final String NAME = "name";
    @SerializedName(KEY_EMAIL)
    public final String email;

    @SerializedName(NAME)
    public final String name;

    @SerializedName(KEY_PASSWORD)
    public final String password;

    @SerializedName(KEY_PASSWORD_CONFIRMATION)
    private final String mPasswordConfirmation;

    /**
     * Reads email, name, password and confirmation in the same order writeToParcel writes them.
     * The confirmation is taken as written and is not copied again from the password.
     */
    RegistrationAccount(Parcel in) {
        email = in.readString();
        name = in.readString();
        password = in.readString();
        mPasswordConfirmation = in.readString();
    }

    public RegistrationAccount(final String email,
                               final String name,
                               final String password) {
        this.email = email;
        this.name = name;
        this.password = password;
        // The confirmation always mirrors the password here, which is why the constructor takes no
        // separate argument for it.
        this.mPasswordConfirmation = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all four fields, each null-aware, so two accounts with the same values are equal
     * even when both have a null email.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        RegistrationAccount other = (RegistrationAccount) obj;
        if (email == null) {
            if (other.email != null) {
                return false;
            }
        } else if (!email.equals(other.email)) {
            return false;
        }
        if (mPasswordConfirmation == null) {
            if (other.mPasswordConfirmation != null) {
                return false;
            }
        } else if (!mPasswordConfirmation.equals(other.mPasswordConfirmation)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (password == null) {
            if (other.password != null) {
                return false;
            }
        } else if (!password.equals(other.password)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field with prime 31. With all four fields null the running
        // result goes 31, 961, 29791 and ends at 923521.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((email == null) ? 0 : email.hashCode());
        result = prime * result + ((mPasswordConfirmation == null) ? 0 : mPasswordConfirmation
                .hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((password == null) ? 0 : password.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RegistrationAccount [email=" + email + ", name=" + name + ", password=" + password
                + ", mPasswordConfirmation=" + mPasswordConfirmation + "]";
    }

    /**
     * The order must match the Parcel constructor: email, name, password, then confirmation.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeString(mPasswordConfirmation);
    }

}
