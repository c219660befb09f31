/*
 * Holds up to four icon URLs of different sizes and picks one using a fixed fallback order.
 * Instances are immutable and Parcelable, and the constructor's argument order (original, small,
 * large, xlarge) is also the parcel order.
 */
package com.jalvazo.platform.model.store;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class StoreAppIcons implements Parcelable {
    /**
     * Built through the marker constructor, which ignores its argument.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private final String large;
    private final String original;
    private final String small;
    private final String xlarge;

    public static final class CREATOR implements Parcelable.Creator<StoreAppIcons> {
        private CREATOR() {
        }

        public StoreAppIcons createFromParcel(Parcel parcel) {
            // A null parcel is rejected with NullPointerException.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new StoreAppIcons(parcel);
        }

        public StoreAppIcons[] newArray(int i) {
            return new StoreAppIcons[i];
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }

    public StoreAppIcons(String str, String str2, String str3, String str4) {
        this.original = str;
        this.small = str2;
        this.large = str3;
        this.xlarge = str4;
    }

    public StoreAppIcons(Parcel parcel) {
        // Java evaluates arguments left to right, so the four reads land in original, small, large
        // and xlarge, matching writeToParcel.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Falls back from original to large, then small, then xlarge, and returns an empty string if
     * all are null. Example: with only small and xlarge set, it returns small.
     */
    public final String getIcon() {
        String str = this.original;
        if (str == null) {
            str = this.large;
            if (str == null) {
                str = this.small;
                if (str == null) {
                    str = this.xlarge;
                    if (str == null) {
                        return "";
                    }
                }
            }
        }
        return str;
    }

    public final String getLarge() {
        return this.large;
    }

    public final String getOriginal() {
        return this.original;
    }

    public final String getSmall() {
        return this.small;
    }

    public final String getXlarge() {
        return this.xlarge;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.original);
        parcel.writeString(this.small);
        parcel.writeString(this.large);
        parcel.writeString(this.xlarge);
    }
}
