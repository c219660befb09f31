/*
 * Icon contents as an array of frames, each a two-dimensional int grid, plus an array of per-frame
 * delays, serialized under "icons" and "delays". isValid enforces the structural rules. equals and
 * hashCode compare the nested arrays by content, not by reference. Parcelling writes both arrays
 * as Serializables, and the Parcel constructor reads them back in the same order.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.util2.AppLogger;

/**
 * The class represents the contents of an icon alongside with the timing information used for
 * displaying different frames (if the icon represents an animation).
 */
public final class IconContents implements Parcelable, app.json.Content {

    /**
     * Creator required for class implementing the parcelable interface.
     */
    public static final Creator<IconContents> CREATOR = new Creator<IconContents>() {
        @Override
        public IconContents createFromParcel(Parcel source) {
            return new IconContents(source);
        }

        @Override
        public IconContents[] newArray(int size) {
            return new IconContents[size];
        }
    };

    @com.google.gson.annotations.SerializedName("icons")
    private int[][][] icons;

    @com.google.gson.annotations.SerializedName("delays")
    private int[] delays;

    IconContents() {
    }

    /**
     * Used for Parcelable support.
     */
    IconContents(Parcel in) {
        // Reads icons and then delays, in the order writeToParcel writes them.
        icons = (int[][][]) in.readSerializable();
        delays = (int[]) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int[] getDelays() {
        return delays;
    }

    public int[][][] getIcons() {
        return icons;
    }

    /**
     * Requires both arrays to be non-null and at least one icon frame. A single frame must have an
     * empty delays array. With two or more frames the delays length is not compared to the frame
     * count, so three frames with one delay still pass. Each failure logs its reason before
     * returning false.
     */
    public boolean isValid() {
        if (icons == null || delays == null) {
            AppLogger.warn("IconContents", "Invalid IconContents: mIcons or mDelays is null");
            return false;
        }

        if (icons.length == 0) {
            AppLogger.warn("IconContents", "Invalid IconContents: mIcons length is 0");
            return false;
        }

        // A lone frame is shown without timing, so any delay entries make the contents invalid.
        if (icons.length == 1 && delays.length != 0) {
            AppLogger.warn("IconContents", "Invalid IconContents: mIcons length is 1 but delays array is not empty");
            return false;
        }

        return true;
    }

    /**
     * Stores the caller's array directly, so later changes the caller makes to it are visible
     * here.
     */
    void setDelays(int[] delays) {
        this.delays = delays;
    }

    void setIcons(int[][][] icons) {
        this.icons = icons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance is never equal.
        if (o == null || IconContents.class != o.getClass()) return false;

        IconContents that = (IconContents) o;

        // deepEquals walks the nested arrays element by element; plain array equals would only
        // compare the outer references.
        if (!Arrays.deepEquals(icons, that.icons)) return false;
        return Arrays.equals(delays, that.delays);
    }

    @Override
    public int hashCode() {
        // A null array hashes as 0, which keeps hashCode consistent with equals treating two nulls
        // as equal.
        int result = icons != null ? Arrays.deepHashCode(icons) : 0;
        result = 31 * result + (delays != null ? Arrays.hashCode(delays) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IconContents{" +
                "mIcons=" + Arrays.deepToString(icons) +
                ", mDelays=" + Arrays.toString(delays) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(icons);
        dest.writeSerializable(delays);
    }
}
