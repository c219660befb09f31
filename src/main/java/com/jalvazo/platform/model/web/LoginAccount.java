/*
 * Carries an email and password pair, sent through Gson under "email" and "password" and passed
 * between components as a Parcelable. Both fields are public and final, so an instance never
 * changes after either constructor sets them.
 */
package com.jalvazo.platform.model.web;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object to hold user credentials to be used for web login.
 */
public final class LoginAccount implements Parcelable, Content {

    public static final Parcelable.Creator<LoginAccount> CREATOR = new Parcelable.Creator<LoginAccount>() {
        @Override
        public LoginAccount createFromParcel(Parcel in) {
            return new LoginAccount(in);
        }

        @Override
        public LoginAccount[] newArray(int size) {
            return new LoginAccount[size];
        }
    };

    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";

    @SerializedName(KEY_EMAIL)
    public final String email;

    @SerializedName(KEY_PASSWORD)
    public final String password;

    /**
     * Reads the email before the password, matching the write order in writeToParcel.
     */
    LoginAccount(Parcel in) {
        email = in.readString();
        password = in.readString();
    }

    public LoginAccount(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null-safe on both fields: two null emails match, a null and a non-null email never do, and
     * if the emails match the password decides the result.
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
        LoginAccount other = (LoginAccount) obj;
        if (email == null) {
            if (other.email != null) {
                return false;
            }
        } else if (!email.equals(other.email)) {
            return false;
        }
        if (password == null) {
            return other.password == null;
        } else {
            return password.equals(other.password);
        }
    }

    /**
     * Hashes both fields that equals compares, counting a null field as 0; two null fields give 31
     * * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (email == null ? 0 : email.hashCode());
        result = prime * result + (password == null ? 0 : password.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LoginAccount [login=" + email + ", password=" + password + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null by readString.
        dest.writeString(email);
        dest.writeString(password);
    }
}
