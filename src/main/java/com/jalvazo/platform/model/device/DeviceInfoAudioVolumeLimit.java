/*
 * Holds the minimum and maximum volume limits as two ints from the JSON keys "min" and "max",
 * written to and read from a Parcel in that same min-then-max order. Equality and hashing use both
 * values, and a value missing from the JSON leaves its int at 0.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceInfoAudioVolumeLimit implements Parcelable, Content {
    //-- JSON PROPERTIES --
    private static final String JSON_KEY_VOLUME_LIMIT_MIN = "min";
    private static final String JSON_KEY_VOLUME_LIMIT_MAX = "max";

    @SerializedName(JSON_KEY_VOLUME_LIMIT_MIN)
    private int mLimitMin;
    @SerializedName(JSON_KEY_VOLUME_LIMIT_MAX)
    private int mLimitMax;

    public DeviceInfoAudioVolumeLimit() {
        // Empty on purpose
    }

    protected DeviceInfoAudioVolumeLimit(final Parcel in) {
        // Reads min before max to match writeToParcel; swapping either order would exchange the
        // two limits.
        mLimitMin = in.readInt();
        mLimitMax = in.readInt();
    }

    /**
     * Creator the platform uses to rebuild instances, including when DeviceInfoAudio reads a limit
     * with readParcelable.
     */
    public static final Creator<DeviceInfoAudioVolumeLimit> CREATOR
            = new Creator<DeviceInfoAudioVolumeLimit>() {
        @Override
        public DeviceInfoAudioVolumeLimit createFromParcel(final Parcel in) {
            return new DeviceInfoAudioVolumeLimit(in);
        }

        @Override
        public DeviceInfoAudioVolumeLimit[] newArray(final int size) {
            return new DeviceInfoAudioVolumeLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses.
        if (!(other instanceof DeviceInfoAudioVolumeLimit)) {
            return false;
        }
        final DeviceInfoAudioVolumeLimit that = (DeviceInfoAudioVolumeLimit) other;
        return mLimitMin == that.mLimitMin && mLimitMax == that.mLimitMax;
    }

    public int getLimitMax() {
        return mLimitMax;
    }

    public int getLimitMin() {
        return mLimitMin;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLimitMin, mLimitMax);
    }

    public void setLimitMax(final int limitMax) {
        this.mLimitMax = limitMax;
    }

    public void setLimitMin(final int limitMin) {
        this.mLimitMin = limitMin;
    }

    @Override
    public String toString() {
        return
                "DeviceInfoAudioVolumeLimit{"
                + "mLimitMin=" + mLimitMin
                + ", mLimitMax=" + mLimitMax
                + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mLimitMin);
        dest.writeInt(mLimitMax);
    }
}
