/*
 * Holds a minimum and a maximum brightness as nullable Integers, bound to the "min" and "max" JSON
 * keys and copied between processes as a Parcelable. The parcel format writes a presence byte
 * before each value so that null survives the round trip, and the protected constructor reads that
 * format back. equals and hashCode both cover the two values.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoDisplayBrightnessLimit implements Parcelable, Content {

    // region JSON KEYS
    private static final String JSON_KEY_MIN_VALUE = "min";
    private static final String JSON_KEY_MAX_VALUE = "max";
    //endregion

    // region FIELDS
    @SerializedName(JSON_KEY_MIN_VALUE)
    private Integer minBrightness;
    @SerializedName(JSON_KEY_MAX_VALUE)
    private Integer maxBrightness;
    // endregion

    public DeviceInfoDisplayBrightnessLimit() {
    }

    /**
     * A 0 byte means null with no int following; any other byte means an int follows. The order is
     * min first, then max, as writeToParcel writes them.
     */
    protected DeviceInfoDisplayBrightnessLimit(Parcel in) {
        if (in.readByte() == 0) {
            minBrightness = null;
        } else {
            minBrightness = in.readInt();
        }
        if (in.readByte() == 0) {
            maxBrightness = null;
        } else {
            maxBrightness = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The presence byte lets null be told apart from 0; min 10 with max unset writes 1, 10,
        // then 0.
        if (minBrightness == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minBrightness);
        }
        if (maxBrightness == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxBrightness);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfoDisplayBrightnessLimit> CREATOR =
            new Creator<DeviceInfoDisplayBrightnessLimit>() {
        @Override
        public DeviceInfoDisplayBrightnessLimit createFromParcel(Parcel in) {
            return new DeviceInfoDisplayBrightnessLimit(in);
        }

        @Override
        public DeviceInfoDisplayBrightnessLimit[] newArray(int size) {
            return new DeviceInfoDisplayBrightnessLimit[size];
        }
    };

    //region GETTERS
    public Integer getMaxBrightness() {
        return maxBrightness;
    }

    public Integer getMinBrightness() {
        return minBrightness;
    }

    /**
     * Stores the value as given, null included; no relation to minBrightness is enforced.
     */
    public void setMaxBrightness(Integer maxBrightness) {
        this.maxBrightness = maxBrightness;
    }

    public void setMinBrightness(Integer minBrightness) {
        this.minBrightness = minBrightness;
    }
    //endregion

    //region OVERRIDDEN METHODS
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        final DeviceInfoDisplayBrightnessLimit other = (DeviceInfoDisplayBrightnessLimit) obj;

        // A null on only one side makes the objects unequal; two nulls count as equal.
        if (other.getMinBrightness() == null ? this.getMinBrightness() != null
                : !other.getMinBrightness().equals(this.getMinBrightness())) {
            return false;
        }
        if (other.getMaxBrightness() == null ? this.getMaxBrightness() != null
                : !other.getMaxBrightness().equals(this.getMaxBrightness())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seed 17, then each Integer adds its int value, with null counted as 0: min 10 and max
        // 200 give (17*31+10)*31+200 = 16847. A null and a 0 hash the same, though equals tells
        // them apart.
        int result = 17;
        result = 31 * result + (minBrightness == null ? 0 : minBrightness);
        result = 31 * result + (maxBrightness == null ? 0 : maxBrightness);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfoDisplayBrightnessLimit{"
                + "minBrightness=" + minBrightness
                + ",maxBrightness=" + maxBrightness + "}";
    }
    //endregion
}
