/*
 * Holds a display's minimum and maximum brightness as nullable integers, filled by Gson or rebuilt
 * from a Parcel through CREATOR. writeToParcel and the Parcel constructor must keep the same field
 * order, min then max. equals and hashCode compare both fields, so two ranges with null in the
 * same places are equal.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.json.Content;

/**
 * The brightness values the display takes ("min" and "max"); either may be missing.
 */
public class DeviceInfoDisplayBrightnessRange implements Parcelable, Content {
    @SerializedName("min")
    private Integer min;
    @SerializedName("max")
    private Integer max;

    public DeviceInfoDisplayBrightnessRange() {
    }

    /**
     * Reads min then max, the order writeToParcel writes them; changing the order on one side only
     * would swap the values.
     */
    protected DeviceInfoDisplayBrightnessRange(Parcel in) {
        min = (Integer) in.readValue(Integer.class.getClassLoader());
        max = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<DeviceInfoDisplayBrightnessRange> CREATOR = new Creator<DeviceInfoDisplayBrightnessRange>() {
        @Override
        public DeviceInfoDisplayBrightnessRange createFromParcel(Parcel in) {
            return new DeviceInfoDisplayBrightnessRange(in);
        }

        @Override
        public DeviceInfoDisplayBrightnessRange[] newArray(int size) {
            return new DeviceInfoDisplayBrightnessRange[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeInt, tags each value, so a null field comes back as null instead
        // of failing.
        dest.writeValue(min);
        dest.writeValue(max);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null and accepts subclasses.
        if (!(o instanceof DeviceInfoDisplayBrightnessRange)) return false;
        DeviceInfoDisplayBrightnessRange that = (DeviceInfoDisplayBrightnessRange) o;
        return java.util.Objects.equals(min, that.min) && java.util.Objects.equals(max, that.max);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(min, max);
    }
}
