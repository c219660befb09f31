/*
 * A frame: a two-dimensional pixel array plus a display delay that defaults to 100. The delay
 * floor applies only through setDelay; the constructors store whatever value they are given.
 * Cloning deep-copies the pixels, so editing a clone leaves the original untouched. Parcelling
 * writes the pixel array as a Serializable and then the delay, and the Parcel constructor reads
 * them back in that order.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ArrayUtils;

/**
 * A single icon frame: its pixels and the delay it is shown for.
 */
public final class Frame implements Parcelable, Cloneable {

    /**
     * Creator required for class implementing the parcelable interface.
     */
    public static final Creator<Frame> CREATOR = new Creator<Frame>() {
        @Override
        public Frame createFromParcel(Parcel source) {
            return new Frame(source);
        }

        @Override
        public Frame[] newArray(int size) {
            return new Frame[size];
        }
    };

    private int[][] mPixels;

    /**
     * Kept by the single-argument constructor; the two-argument constructor overwrites it with no
     * lower bound.
     */
    private int mDelay = 100;

    /*package*/ Frame(int[][] pixels) {
        mPixels = pixels;
    }

    /*package*/ Frame(int[][] pixels, int delay) {
        mPixels = pixels;
        mDelay = delay;
    }

    /**
     * Used for Parcelable support.
     */
    /*package*/ Frame(Parcel in) {
        // Reads the pixel array first and then the delay, matching writeToParcel.
        mPixels = (int[][]) in.readSerializable();
        mDelay = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected Frame clone() throws CloneNotSupportedException {
        Frame clone = (Frame) super.clone();
        // super.clone copies only the array reference, so the pixels are deep-copied to keep the
        // two frames independent.
        clone.mPixels = ArrayUtils.deepCopy(mPixels);
        clone.mDelay = mDelay;
        return clone;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this frame.
     */
    public int[][] getPixels() {
        return mPixels;
    }

    public int getDelay() {
        return mDelay;
    }

    public void setDelay(int delay) {
        // Values below 20 are raised to 20. For example, setDelay(5) stores 20 while setDelay(35)
        // stores 35.
        mDelay = delay < 20 ? 20 : delay;
    }

    @Override
    public String toString() {
        return "Frame{" +
                "mDelay=" + mDelay +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mPixels);
        dest.writeInt(mDelay);
    }
}
