/*
 * Holds the display section of device info: brightness, the auto-brightness flag, the screen-on
 * flag, and nested text, brightness-limit and brightness-range objects, bound to JSON keys through
 * Gson annotations. The accessors differ in how they treat null. getBrightness and
 * isBrightnessAutomatic turn a missing value into 0 or false, while getAutoBrightness, isScreenOn
 * and the nested getters return the raw field. setBrightness is the only accessor that validates
 * its input. Parceling writes and reads six entries in one fixed order, and equals and hashCode
 * both cover the same six fields.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfoDisplay implements Parcelable, Content {

    // region JSON KEYS
    private static final String JSON_KEY_BRIGHTNESS = "brightness";
    private static final String JSON_KEY_TEXT = "text";
    private static final String JSON_KEY_AUTO_BRIGHTNESS = "auto_brightness";
    private static final String JSON_KEY_BRIGHTNESS_LIMIT = "brightness_limit";
    private static final String JSON_KEY_BRIGHTNESS_RANGE = "brightness_range";
    private static final String JSON_KEY_SCREEN_ON = "screen_on";
    // endregion

    //region Fields
    @SerializedName(JSON_KEY_BRIGHTNESS)
    private Integer mBrightness;

    @SerializedName(JSON_KEY_AUTO_BRIGHTNESS)
    private Boolean mAutoBrightness;

    @SerializedName(JSON_KEY_TEXT)
    private DeviceInfoDisplayText mText;

    @SerializedName(JSON_KEY_BRIGHTNESS_LIMIT)
    private DeviceInfoDisplayBrightnessLimit mBrightnessLimit;

    @SerializedName(JSON_KEY_BRIGHTNESS_RANGE)
    private DeviceInfoDisplayBrightnessRange mBrightnessRange;

    /**
     * Nullable flag; null means it was never set, and isScreenOn() returns it unchanged.
     */
    @SerializedName(JSON_KEY_SCREEN_ON)
    private Boolean isScreenOn;
    //endregion

    //region Constructor
    public DeviceInfoDisplay() {
    }

    /**
     * Reads brightness, auto-brightness, text, range, limit and then the screen flag, the same
     * order writeToParcel uses; range comes before limit here, unlike in the field declarations.
     */
    DeviceInfoDisplay(Parcel parcel) {
        mBrightness = (Integer) parcel.readSerializable();
        mAutoBrightness = (Boolean) parcel.readSerializable();
        mText = parcel.readParcelable(DeviceInfoDisplayText.class.getClassLoader());
        mBrightnessRange = parcel.readParcelable(DeviceInfoDisplayBrightnessRange
            .class.getClassLoader());
        mBrightnessLimit = parcel.readParcelable(DeviceInfoDisplayBrightnessLimit
            .class.getClassLoader());
        isScreenOn = (Boolean) parcel.readSerializable();
    }
    //endregion

    // region Overridden methods
    @Override
    public boolean equals(Object o) {

        // if exact same object in memory
        if (this == o) {
            return true;
        }

        // if object is not instance of class or it is null
        if (o == null || DeviceInfoDisplay.class != o.getClass()) {
            return false;
        }

        DeviceInfoDisplay that = (DeviceInfoDisplay) o;

        // Objects.equals treats two nulls as equal, the same rule that the ternary checks below
        // spell out by hand.
        if (!Objects.equals(mBrightness, that.mBrightness)) {
            return false;
        }

        if (mAutoBrightness != null ? !mAutoBrightness.equals(that.mAutoBrightness)
            : that.mAutoBrightness != null) {
            return false;
        }

        // Compares through the other object's getters, which return the raw fields, so the result
        // matches a direct field comparison.
        if (mBrightnessLimit != null ? !mBrightnessLimit.equals(that.getBrightnessLimit())
            : that.getBrightnessLimit() != null) {
            return false;
        }

        if (mBrightnessRange != null ? !mBrightnessRange.equals(that.getBrightnessRange())
            : that.getBrightnessRange() != null) {
            return false;
        }

        if (!Objects.equals(isScreenOn, that.isScreenOn)) {
            return false;
        }

        // The last check decides the result, so all six fields must match for true.
        return mText != null ? mText.equals(that.mText) : that.mText == null;
    }

    @Override
    public int hashCode() {
        // Starts from the brightness hash rather than a seed and folds in the same six fields that
        // equals compares, so equal objects hash equally.
        int result = mBrightness != null ? mBrightness.hashCode() : 0;
        result = 31 * result + (mAutoBrightness != null ? mAutoBrightness.hashCode() : 0);
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (mBrightnessLimit != null ? mBrightnessLimit.hashCode() : 0);
        result = 31 * result + (mBrightnessRange != null ? mBrightnessRange.hashCode() : 0);
        result = 31 * result + (isScreenOn != null ? isScreenOn.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfoDisplay{" +
                "mBrightness=" + mBrightness +
                ", mAutoBrightness=" + mAutoBrightness +
                ", mText=" + mText +
                ", mBrightnessLimit=" + mBrightnessLimit +
                ", mBrightnessRange=" + mBrightnessRange +
                ", isScreenOn =" + isScreenOn +
                '}';
    }
    //endregion

    public Boolean getAutoBrightness() {
        return mAutoBrightness;
    }

    public void setAutoBrightness(Boolean autoBrightness) {
        mAutoBrightness = autoBrightness;
    }

    /**
     * Get display brightness
     * @return Integer
     */
    public Integer getBrightness() {
        // A missing brightness reads as 0, so this getter cannot tell an unset value from a real
        // 0; equals and hashCode still use the raw field.
        return (mBrightness != null) ? mBrightness.intValue() : 0;
    }

    /**
     * Brightness configured to automatic adjust
     * @return boolean
     */
    public boolean isBrightnessAutomatic() {
        // A null flag reads as false; getAutoBrightness returns the raw value instead.
        return mAutoBrightness == null ? false : mAutoBrightness;
    }

    /**
     * Set display brightness
     * @param brightness {@link Integer}
     */
    public void setBrightness(Integer brightness) {
        // Null is ignored and leaves any earlier brightness in place, so this setter cannot clear
        // the field.
        if (brightness == null) {
            return;
        }

        // The range is inclusive: 0 and 100 are stored, while -1 or 101 throw and leave the field
        // unchanged. The check runs only here; a value placed straight into the field, as Gson's
        // reflective binding does, skips it.
        if (brightness < 0 || brightness > 100) {
            throw new IllegalArgumentException("Brightness must not be less than 0 " +
                    "or larger than 100");
        }

        mBrightness = brightness;
    }

    /**
     * Enable/disable brightness automatic
     * @param brightnessAutomatic boolean
     */
    public void setBrightnessAutomatic(boolean brightnessAutomatic) {
        // The parameter is primitive, so this setter never stores null, unlike setAutoBrightness.
        mAutoBrightness = brightnessAutomatic;
    }

    /**
     * Brightness limits
     * @return {@link DeviceInfoDisplayBrightnessLimit}
     */
    public DeviceInfoDisplayBrightnessLimit getBrightnessLimit() {
        return mBrightnessLimit;
    }

    /**
     * Set brightness limits
     * @param brightnessLimit {@link DeviceInfoDisplayBrightnessLimit}
     */
    public void setBrightnessLimit(DeviceInfoDisplayBrightnessLimit brightnessLimit) {
        mBrightnessLimit = brightnessLimit;
    }

    /**
     * Brightness range
     * @return {@link DeviceInfoDisplayBrightnessRange}
     */
    public DeviceInfoDisplayBrightnessRange getBrightnessRange() {
        return mBrightnessRange;
    }

    /**
     * Set brightness range
     * @param brightnessRange {@link DeviceInfoDisplayBrightnessRange}
     */
    public void setBrightnessRange(DeviceInfoDisplayBrightnessRange brightnessRange) {
        mBrightnessRange = brightnessRange;
    }

    /**
     * Display text
     * @return {@link DeviceInfoDisplayText}
     */
    public DeviceInfoDisplayText getText() {
        return mText;
    }

    /**
     * Set display text
     * @param text {@link DeviceInfoDisplayText}
     */
    public void setText(DeviceInfoDisplayText text) {
        mText = text;
    }

    /**
     * Is screen on
     * @return Boolean
     */
    public Boolean isScreenOn() {
        // Returns the raw Boolean, which may be null, unlike the null-to-false reading in
        // isBrightnessAutomatic.
        return isScreenOn;
    }

    /**
     * Screen on
     * @param screenOn Boolean
     */
    public void setScreenOn(Boolean screenOn) {
        isScreenOn = screenOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable carries the boxed Integer and Boolean, so null values survive the
        // round trip.
        dest.writeSerializable(mBrightness);
        dest.writeSerializable(mAutoBrightness);
        // The nested objects are written with flag 0, in the order text, range, limit, which the
        // Parcel constructor mirrors.
        dest.writeParcelable(mText, 0);
        dest.writeParcelable(mBrightnessRange, 0);
        dest.writeParcelable(mBrightnessLimit, 0);
        dest.writeSerializable(isScreenOn);
    }

    /**
     * DeviceInfoDisplay creator
     * Creates {@link DeviceInfoDisplay} object from parcel and list of DeviceInfoDisplay.
     */
    public static final Creator<DeviceInfoDisplay> CREATOR =
            new Creator<DeviceInfoDisplay>() {
        @Override
        public DeviceInfoDisplay createFromParcel(Parcel source) {
                return new DeviceInfoDisplay(source);
            }

        @Override
        public DeviceInfoDisplay[] newArray(int size) {
                return new DeviceInfoDisplay[size];
            }
        };

}
