/*
 * Groups the device's current volume with a nested volume limit and volume range, mapped from the
 * JSON keys "volume", "volume_limit" and "volume_range" or carried through a Parcel. The nested
 * objects are written with writeParcelable and read back with each class's own loader, so the
 * parcel constructor must read in the order writeToParcel writes: volume, limit, then range.
 * Equality and hashing cover all three fields and delegate to the nested types' own equals and
 * hashCode.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Audio information of the device: volume, volume limit and volume range.
 */
public final class DeviceInfoAudio implements Parcelable, Content {
    //-- JSON PROPERTIES --
    private static final String JSON_KEY_VOLUME = "volume";
    private static final String JSON_KEY_VOLUME_LIMIT = "volume_limit";
    private static final String JSON_KEY_VOLUME_RANGE = "volume_range";

    @SerializedName(JSON_KEY_VOLUME)
    private int mVolume;
    @SerializedName(JSON_KEY_VOLUME_LIMIT)
    private DeviceInfoAudioVolumeLimit mVolumeLimit;
    @SerializedName(JSON_KEY_VOLUME_RANGE)
    private DeviceInfoAudioVolumeRange mVolumeRange;

    public DeviceInfoAudio() {
        // Empty on purpose
    }

    protected DeviceInfoAudio(final Parcel in) {
        mVolume = in.readInt();
        // readParcelable needs a class loader to find the nested type's CREATOR; a null limit or
        // range written by writeParcelable comes back as null.
        mVolumeLimit = in.readParcelable(DeviceInfoAudioVolumeLimit.class.getClassLoader());
        mVolumeRange = in.readParcelable(DeviceInfoAudioVolumeRange.class.getClassLoader());
    }

    public static final Creator<DeviceInfoAudio> CREATOR
            = new Creator<DeviceInfoAudio>() {
        @Override
        public DeviceInfoAudio createFromParcel(final Parcel in) {
            return new DeviceInfoAudio(in);
        }

        @Override
        public DeviceInfoAudio[] newArray(final int size) {
            return new DeviceInfoAudio[size];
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
        if (!(other instanceof DeviceInfoAudio)) {
            return false;
        }
        final DeviceInfoAudio deviceInfoAudio = (DeviceInfoAudio) other;
        // Objects.equals lets a null limit or range equal another null one.
        return mVolume == deviceInfoAudio.mVolume
               && Objects.equals(mVolumeLimit, deviceInfoAudio.mVolumeLimit)
               && Objects.equals(mVolumeRange, deviceInfoAudio.mVolumeRange);
    }

    public int getVolume() {
        return mVolume;
    }

    public DeviceInfoAudioVolumeLimit getVolumeLimit() {
        return mVolumeLimit;
    }

    public DeviceInfoAudioVolumeRange getVolumeRange() {
        return mVolumeRange;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the volume and adds the nested objects' hashes, counting null as 0.
        return Objects.hash(mVolume, mVolumeLimit, mVolumeRange);
    }

    public void setVolume(final int volume) {
        this.mVolume = volume;
    }

    public void setVolumeLimit(final DeviceInfoAudioVolumeLimit volumeLimit) {
        this.mVolumeLimit = volumeLimit;
    }

    public void setVolumeRange(final DeviceInfoAudioVolumeRange volumeRange) {
        this.mVolumeRange = volumeRange;
    }

    @Override
    public String toString() {
        return
                "DeviceInfoAudio{"
                + "mVolume=" + mVolume
                + ", mVolumeLimit=" + mVolumeLimit
                + ", mVolumeRange=" + mVolumeRange
                + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mVolume);
        // The flags received here are passed on unchanged to the nested writes.
        dest.writeParcelable(mVolumeLimit, flags);
        dest.writeParcelable(mVolumeRange, flags);
    }
}
