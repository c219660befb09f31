/*
 * Holds a parsed API response made of a status, a message and an optional user, filled by Gson
 * through the SerializedName keys. It can cross process or bundle boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order:
 * status, message, user.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.json.Content;

final class AppFiguresRoot implements Parcelable, Content {

    public static final Parcelable.Creator<AppFiguresRoot> CREATOR = new Parcelable.Creator<AppFiguresRoot>() {
        public AppFiguresRoot createFromParcel(Parcel in) {
            return new AppFiguresRoot(in);
        }

        public AppFiguresRoot[] newArray(int size) {
            return new AppFiguresRoot[size];
        }
    };
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("user")
    private AppFiguresUser user;

    AppFiguresRoot() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; changing one side
     * without the other mixes up the fields.
     */
    AppFiguresRoot(Parcel in) {
        status = in.readString();
        message = in.readString();
        // The user's class loader is passed so the nested AppFiguresUser can be recreated; a null
        // user written by writeParcelable comes back as null.
        user = in.readParcelable(AppFiguresUser.class.getClassLoader());
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public AppFiguresUser getUser() {
        return user;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeParcelable(user, 0);
    }
}
