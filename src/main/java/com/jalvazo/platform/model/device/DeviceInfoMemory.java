/*
 * Holds four long memory figures, total and free RAM and flash, which Gson maps to JSON keys
 * through the SerializedName annotations and which Android carries across a Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same fixed order: total RAM, total
 * flash, free RAM, free flash. equals and hashCode both take all four fields into account.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoMemory implements Content, Parcelable
{
    private static final String JSON_KEY_TOTAL_RAM = "total_ram";
    private static final String JSON_KEY_TOTAL_FLASH = "total_flash";
    private static final String JSON_KEY_FREE_RAM = "free_ram";
    private static final String JSON_KEY_FREE_FLASH = "free_flash";

    /**
     * Rebuilds an instance through the package-private Parcel constructor, so the read order there
     * decides which value lands in which field.
     */
    public static final Creator<DeviceInfoMemory> CREATOR = new Creator<DeviceInfoMemory>() {
        @Override
        public DeviceInfoMemory createFromParcel(Parcel source) {
            return new DeviceInfoMemory(source);
        }

        @Override
        public DeviceInfoMemory[] newArray(int size) {
            return new DeviceInfoMemory[size];
        }
    };

    @SerializedName(JSON_KEY_TOTAL_RAM)
    private long mTotalRam;
    @SerializedName(JSON_KEY_TOTAL_FLASH)
    private long mTotalFlash;
    @SerializedName(JSON_KEY_FREE_RAM)
    private long mFreeRam;
    @SerializedName(JSON_KEY_FREE_FLASH)
    private long mFreeFlash;

    public DeviceInfoMemory()
    {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone would silently swap
     * values, for example free RAM landing in total flash.
     */
    DeviceInfoMemory(Parcel in)
    {
        mTotalRam = in.readLong();
        mTotalFlash = in.readLong();
        mFreeRam = in.readLong();
        mFreeFlash = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (getClass() != o.getClass()) return false;
        DeviceInfoMemory that = (DeviceInfoMemory) o;
        if (mFreeFlash != that.mFreeFlash) return false;
        if (mFreeRam != that.mFreeRam) return false;
        if (mTotalFlash != that.mTotalFlash) return false;
        if (mTotalRam != that.mTotalRam) return false;

        return true;
    }

    public long getFreeFlash() {
        return mFreeFlash;
    }

    public long getFreeRam() {
        return mFreeRam;
    }

    public long getTotalFlash() {
        return mTotalFlash;
    }

    public long getTotalRam() {
        return mTotalRam;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low halves; for 0x100000002 the
        // shift gives 1, and the XOR cast to int gives 3.
        int result = 31 + (int) (mFreeFlash ^ (mFreeFlash >>> 32));
        result = 31 * result + (int) (mFreeRam ^ (mFreeRam >>> 32));
        result = 31 * result + (int) (mTotalFlash ^ (mTotalFlash >>> 32));
        result = 31 * result + (int) (mTotalRam ^ (mTotalRam >>> 32));
        return result;
    }

    public void setFreeFlash(long freeFlash) {
        mFreeFlash = freeFlash;
    }

    public void setFreeRam(long freeRam) {
        mFreeRam = freeRam;
    }

    public void setTotalFlash(long totalFlash) {
        mTotalFlash = totalFlash;
    }

    public void setTotalRam(long totalRam) {
        mTotalRam = totalRam;
    }

    @Override
    public String toString() {
        return "DeviceInfoMemory{" +
                "mTotalRam=" + mTotalRam +
                ", mTotalFlash=" + mTotalFlash +
                ", mFreeRam=" + mFreeRam +
                ", mFreeFlash=" + mFreeFlash +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTotalRam);
        dest.writeLong(mTotalFlash);
        dest.writeLong(mFreeRam);
        dest.writeLong(mFreeFlash);
    }
}
