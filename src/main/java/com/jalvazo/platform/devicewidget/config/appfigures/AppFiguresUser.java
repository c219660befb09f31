/*
 * Holds the user part of a response, an email and a numeric id, filled by Gson through the
 * SerializedName keys. It can be written to and read from a Parcel. Both directions use the order
 * id then email.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.json.Content;

final class AppFiguresUser implements Parcelable, Content {

    public static final Parcelable.Creator<AppFiguresUser> CREATOR = new Parcelable.Creator<AppFiguresUser>() {
        public AppFiguresUser createFromParcel(Parcel in) {
            return new AppFiguresUser(in);
        }

        public AppFiguresUser[] newArray(int size) {
            return new AppFiguresUser[size];
        }
    };
    @SerializedName("email")
    private String email;
    @SerializedName("id")
    private long id;

    AppFiguresUser() {
    }

    AppFiguresUser(Parcel in) {
        // Must mirror writeToParcel: the long id first, then the email string.
        id = in.readLong();
        email = in.readString();
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(email);
    }
}
