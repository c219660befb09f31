/*
 * Holds the scroll and title settings for a device's text display. Gson fills it from JSON by the
 * serialized names, and it travels between Android components as a Parcel. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them. The getters turn a missing
 * speed into 0.0 and a missing speed-change flag into false. Equality and hashing leave out the
 * title.
 */
package com.jalvazo.platform.model.device;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;
import app.json.Content;

public final class DeviceInfoDisplayText implements Parcelable, Content {
    private static final String SCROLL_TYPE = "scroll_type";
    private static final String SCROLL_SPEED = "scroll_speed";
    private static final String SUPPORTS_SPEED_CHANGE = "supports_speed_change";
    private static final String TITLE = "title";

    @SerializedName(SCROLL_TYPE)
    private String mScrollType;
    @SerializedName(SUPPORTS_SPEED_CHANGE)
    private Boolean mSupportsSpeedChange;
    @SerializedName(SCROLL_SPEED)
    private Float mScrollSpeed;
    @SerializedName(TITLE)
    private String mTitle;

    public DeviceInfoDisplayText() {

    }

    /**
     * The read order must match writeToParcel exactly: title, scroll type, then the two boxed
     * values. Swapping any two would put one string into the wrong field or make a cast fail. A
     * null written as a serializable reads back as null.
     */
    public DeviceInfoDisplayText(final Parcel in) {
        mTitle = in.readString();
        mScrollType = in.readString();
        mSupportsSpeedChange = (Boolean) in.readSerializable();
        mScrollSpeed = (Float) in.readSerializable();
    }


    public static final Creator<DeviceInfoDisplayText> CREATOR = new Creator<DeviceInfoDisplayText>() {
        public DeviceInfoDisplayText createFromParcel(final Parcel in) {
            return new DeviceInfoDisplayText(in);
        }

        public DeviceInfoDisplayText[] newArray(final int size) {
            return new DeviceInfoDisplayText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Float getScrollSpeed() {
        // A speed absent from the JSON gives 0.0 rather than null, so callers can unbox the result
        // without a check.
        return mScrollSpeed == null ? 0.0f : mScrollSpeed;
    }

    public String getScrollType() {
        return mScrollType;
    }

    public String getTitle() {
        return mTitle;
    }

    public Boolean supportsSpeedChange() {
        // A null flag counts as false, so only an explicit true returns true.
        return mSupportsSpeedChange != null && mSupportsSpeedChange;
    }

    public void setScrollSpeed(final Float scrollSpeed) {
        mScrollSpeed = scrollSpeed;
    }

    public void setScrollType(final String scrollType) {
        mScrollType = scrollType;
    }

    public void setSupportsSpeedChange(final Boolean supportsSpeedChange) {
        mSupportsSpeedChange = supportsSpeedChange;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    @Override
    public int hashCode() {
        // This combines scroll type, flag and speed with the 31 multiplier. The title is left out
        // to stay consistent with equals.
        int result = mScrollType != null ? mScrollType.hashCode() : 0;
        result = 31 * result + (mSupportsSpeedChange != null ? mSupportsSpeedChange.hashCode() : 0);
        result = 31 * result + (mScrollSpeed != null ? mScrollSpeed.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }

        final DeviceInfoDisplayText other = (DeviceInfoDisplayText) obj;

        if (mScrollType != null ? !mScrollType.equals(other.mScrollType) : other.mScrollType != null) {
            return false;
        }
        if (mSupportsSpeedChange != null ? !mSupportsSpeedChange.equals(other.mSupportsSpeedChange) : other.mSupportsSpeedChange != null) {
            return false;
        }
        // Float.equals compares bit patterns, so NaN equals NaN, but 0.0 and -0.0 differ.
        if (mScrollSpeed != null ? !mScrollSpeed.equals(other.mScrollSpeed) : other.mScrollSpeed != null) {
            return false;
        }

        return true;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The constructor reads fields back in this order, so both must change together.
        dest.writeString(mTitle);
        dest.writeString(mScrollType);
        dest.writeSerializable(mSupportsSpeedChange);
        dest.writeSerializable(mScrollSpeed);
    }
}
