/*
 * Holds a featured store category with an id, a name and apps, read by Gson or built from a
 * StoreApps listing, and carries it as a Parcelable. writeToParcel and the Parcel constructor use
 * the same order: the id with a presence flag, then the name, then the typed app list.
 */
package com.jalvazo.platform.model.store;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreFeaturedCategory implements Parcelable, Content {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_APPS = "apps";
    @SerializedName(KEY_APPS)
    private List<StoreApp> mApps;

    @SerializedName(KEY_ID)
    private Integer mId;

    @SerializedName(KEY_NAME)
    private String mName;

    /**
     * Shares the listing's app list reference rather than copying it, and storeApps must not be
     * null.
     */
    public StoreFeaturedCategory(StoreApps storeApps, Integer id, String name) {
        mApps = storeApps.getAppsList();
        mId = id;
        mName = name;
    }

    protected StoreFeaturedCategory(Parcel in) {
        // A zero flag byte means the id was null; otherwise the id follows as a long and is
        // narrowed back to int. For example, 42 is written as byte 1 followed by 42L.
        mId = in.readByte() == 0 ? null : (int) in.readLong();
        mName = in.readString();
        mApps = in.createTypedArrayList(StoreApp.CREATOR);
    }

    public static final Creator<StoreFeaturedCategory> CREATOR = new Creator<StoreFeaturedCategory>() {
        @Override
        public StoreFeaturedCategory createFromParcel(Parcel in) {
            return new StoreFeaturedCategory(in);
        }

        @Override
        public StoreFeaturedCategory[] newArray(int size) {
            return new StoreFeaturedCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integer id may be null, so a flag byte goes before the value.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mId);
        }
        dest.writeString(mName);
        dest.writeTypedList(mApps);
    }

    @Override
    public String toString() {
        return "StoreFeaturedCategory{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mApps=" + mApps +
                '}';
    }

    public List<StoreApp> getApps() {
        return mApps;
    }

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
