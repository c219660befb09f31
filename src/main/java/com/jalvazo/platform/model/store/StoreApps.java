/*
 * Holds a store listing that Gson reads from the "apps", "plus" and "categories" JSON keys, and
 * carries it between Android components as a Parcelable. Only the app list is used for equality,
 * hashing and toString, so a parcelled copy comes back with null plus and category data. The
 * getters return the stored references, and the setters replace them without copying.
 */
package com.jalvazo.platform.model.store;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.cloud.market.MarketPlus;

import java.util.List;

/**
 * Object to hold an array of apps.
 */
public final class StoreApps implements Parcelable, Content {

    /**
     * Rebuilds instances through the Parcel constructor, which reads back the typed list that
     * writeToParcel wrote.
     */
    public static final Creator<StoreApps> CREATOR = new Creator<StoreApps>() {
        @Override
        public StoreApps createFromParcel(Parcel in) {
            return new StoreApps(in);
        }

        @Override
        public StoreApps[] newArray(int size) {
            return new StoreApps[size];
        }
    };
    private static final String JSON_KEY_APPS = "apps";
    private static final String JSON_KEY_PLUS = "plus";
    private static final String JSON_KEY_CATEGORY = "categories";

    @SerializedName(JSON_KEY_APPS)
    private List<StoreApp> mApps;

    @SerializedName(JSON_KEY_PLUS)
    private MarketPlus mPlus;

    @SerializedName(JSON_KEY_CATEGORY)
    private List<StoreCategory> mCategory;

    public StoreApps() {
    }

    // Only the apps list is parcelled.
    StoreApps(Parcel in) {
        this.mApps = in.createTypedArrayList(StoreApp.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal when both app lists are null or the two lists are equal; mPlus and
     * mCategory are ignored.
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
        StoreApps other = (StoreApps) obj;
        if (mApps == null) {
            return other.mApps == null;
        } else {
            return mApps.equals(other.mApps);
        }
    }

    public List<StoreApp> getApps() {
        return mApps;
    }

    /**
     * Returns the same list reference as getApps.
     */
    public List<StoreApp> getAppsList() {
        return mApps;
    }

    public List<StoreCategory> getCategoryList() {
        return mCategory;
    }

    public MarketPlus getPlus() {
        return mPlus;
    }

    /**
     * Matches equals by hashing only the app list; a null list gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (mApps == null ? 0 : mApps.hashCode());
        return result;
    }

    public void setApps(List<StoreApp> apps) {
        mApps = apps;
    }

    public void setCategoryList(List<StoreCategory> categoryList) {
        mCategory = categoryList;
    }

    public void setPlus(MarketPlus plus) {
        mPlus = plus;
    }

    @Override
    public String toString() {
        return "StoreApps [mApps=" + mApps + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, and createTypedArrayList turns that marker back
        // into null.
        dest.writeTypedList(mApps);
    }
}
