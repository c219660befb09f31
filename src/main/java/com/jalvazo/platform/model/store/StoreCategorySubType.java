/*
 * Lists the category subtypes that Gson maps from the JSON strings "apps", "effects" and "all".
 * Each constant is parcelled as its name, so the Creator can restore it with valueOf.
 */
package com.jalvazo.platform.model.store;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public enum StoreCategorySubType implements Parcelable {
    @SerializedName("apps")
    APPS,
    @SerializedName("effects")
    EFFECTS,
    @SerializedName("all")
    ALL;

    public static final Parcelable.Creator<StoreCategorySubType> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name());
    }

    public static final class Creator implements Parcelable.Creator<StoreCategorySubType> {

        @Override  // Parcelable.Creator
        public final StoreCategorySubType createFromParcel(Parcel parcel) {
            // valueOf throws if the string is null or names no constant, so this read must follow
            // a write made by writeToParcel.
            return StoreCategorySubType.valueOf(parcel.readString());
        }

        @Override  // Parcelable.Creator
        public final StoreCategorySubType[] newArray(int size) {
            return new StoreCategorySubType[size];
        }
    }
}
