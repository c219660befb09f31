/*
 * Payload for publishing an icon: its IconContents body, a name and a category id, serialized by
 * Gson under the keys body, name and category, and passable as a Parcelable. Its fields are filled
 * only through the setters or the Parcel constructor.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;

public final class PublishIcon implements Parcelable, Content {
    public static final Parcelable.Creator<PublishIcon> CREATOR = new Parcelable.Creator<PublishIcon>() {
        @Override
        public PublishIcon createFromParcel(Parcel parcel) {
            return new PublishIcon(parcel);
        }

        @Override
        public PublishIcon[] newArray(int size) {
            return new PublishIcon[size];
        }
    };

    @com.google.gson.annotations.SerializedName("body")
    private IconContents body;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("category")
    private String categoryId;

    PublishIcon() {
    }

    public void setBody(IconContents body) {
        this.body = body;
    }

    public void setCategoryId(String str) {
        this.categoryId = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "PublishIcon{mName='" + this.name + "', mBody=" + this.body + ", mCategoryId='" + this.categoryId + "'}";
    }

    /**
     * Writes name, body and categoryId in the same order the Parcel constructor reads them; body
     * is written through its own Parcelable implementation.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeParcelable(this.body, 0);
        parcel.writeString(this.categoryId);
    }

    PublishIcon(Parcel parcel) {
        this.name = parcel.readString();
        // IconContents' class loader is passed so the nested Parcelable can be rebuilt.
        this.body = (IconContents) parcel.readParcelable(IconContents.class.getClassLoader());
        this.categoryId = parcel.readString();
    }
}
