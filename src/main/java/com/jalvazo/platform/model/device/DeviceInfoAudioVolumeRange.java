/*
 * Holds the lowest and highest volume values as two ints from the JSON keys "min" and "max",
 * written to a Parcel as min then max; equality and hashing use both values.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceInfoAudioVolumeRange implements Parcelable, Content {
    //-- JSON PROPERTIES --
    private static final String JSON_KEY_VOLUME_RANGE_MIN = "min";
    private static final String JSON_KEY_VOLUME_RANGE_MAX = "max";

    @SerializedName(JSON_KEY_VOLUME_RANGE_MIN)
    private int mVolumeMin;
    @SerializedName(JSON_KEY_VOLUME_RANGE_MAX)
    private int mVolumeMax;

    public DeviceInfoAudioVolumeRange() {
        // Empty on purpose
    }

    protected DeviceInfoAudioVolumeRange(final Parcel in) {
        // The order must mirror writeToParcel; e.g. a range 0..15 written as 0 then 15 is read
        // back as min 0 and max 15.
        mVolumeMin = in.readInt();
        mVolumeMax = in.readInt();
    }

    /**
     * Creator the platform uses to rebuild instances, including when DeviceInfoAudio reads a range
     * with readParcelable.
     */
    public static final Creator<DeviceInfoAudioVolumeRange> CREATOR
            = new Creator<DeviceInfoAudioVolumeRange>() {
        @Override
        public DeviceInfoAudioVolumeRange createFromParcel(final Parcel in) {
            return new DeviceInfoAudioVolumeRange(in);
        }

        @Override
        public DeviceInfoAudioVolumeRange[] newArray(final int size) {
            return new DeviceInfoAudioVolumeRange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses.
        if (!(other instanceof DeviceInfoAudioVolumeRange)) {
            return false;
        }
        final DeviceInfoAudioVolumeRange that = (DeviceInfoAudioVolumeRange) other;
        return mVolumeMin == that.mVolumeMin && mVolumeMax == that.mVolumeMax;
    }

    public int getVolumeMax() {
        return mVolumeMax;
    }

    public int getVolumeMin() {
        return mVolumeMin;
    }

    @Override
    public int hashCode() {
        // Objects.hash over both ints, so ranges with the same min and max hash alike.
        return Objects.hash(mVolumeMin, mVolumeMax);
    }

    public void setVolumeMax(final int volumeMax) {
        this.mVolumeMax = volumeMax;
    }

    public void setVolumeMin(final int volumeMin) {
        this.mVolumeMin = volumeMin;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mVolumeMin);
        dest.writeInt(mVolumeMax);
    }
}
