/*
 * Holds a publish result made of an id string and an IconInfo. Both constructors are private, so
 * instances come only from Gson or from the Parcel Creator.
 */
package com.jalvazo.platform.model.web;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconPublishResponse implements Parcelable, Content {

    public static final Creator<IconPublishResponse> CREATOR = new Creator<IconPublishResponse>() {
        @Override
        public IconPublishResponse createFromParcel(Parcel source) {
            return new IconPublishResponse(source);
        }

        @Override
        public IconPublishResponse[] newArray(int size) {
            return new IconPublishResponse[size];
        }
    };

    private static final String ICON = "icon";
    private static final String ID = "id";

    @SerializedName(ICON)
    private IconInfo mIcon;

    @SerializedName(ID)
    private String mId;

    private IconPublishResponse() {
        // empty constructor
    }

    private IconPublishResponse(Parcel source) {
        mId = source.readString();
        // Uses IconInfo's class loader to rebuild the nested Parcelable; the read order, id then
        // icon, matches writeToParcel.
        mIcon = source.readParcelable(IconInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        // A null icon is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(mIcon, 0);
    }
}
