/*
 * Describes one user connection from a web JSON reply, with an id, title, description and a list
 * of permission strings, and carries it through a Parcel. Identity rests on the id alone. equals
 * and hashCode ignore the other fields, so two entries with the same id but different titles count
 * as equal.
 */
package com.jalvazo.platform.model.web;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Web user connection JSON response data.
 */
public final class UserConnection implements Parcelable, Content {

    public static final Parcelable.Creator<UserConnection> CREATOR
            = new Parcelable.Creator<UserConnection>() {
        @Override
        public UserConnection createFromParcel(Parcel source) {
            return new UserConnection(source);
        }

        @Override
        public UserConnection[] newArray(int size) {
            return new UserConnection[size];
        }
    };
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("permissions")
    private List<String> mPermissions;

    /**
     * Package-private no-argument constructor that Gson can use to create the object before it
     * fills the fields.
     */
    UserConnection() {
    }

    UserConnection(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        // Pairs with writeStringList, so a list written as null comes back as null rather than
        // empty.
        mPermissions = in.createStringArrayList();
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
        final UserConnection other = (UserConnection) obj;

        // Only the id is compared, and two connections with null ids are equal.
        return mId != null ? mId.equals(other.mId) : other.mId == null;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    public List<String> getPermissions() {
        return mPermissions;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints only the id and title, leaving out the description and permissions.
        return "UserConnection{" + "mId='" + mId + '\'' + ", mTitle='" + mTitle + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeStringList(mPermissions);
    }
}
