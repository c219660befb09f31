/*
 * Reports the device battery: whether it is available, its level and a state string, taken from
 * the JSON keys "available", "level" and "state" or carried through a Parcel. getState passes
 * through only the four STATE_ constants; for anything else, including an empty or null value, it
 * logs a warning and answers STATE_UNKNOWN. The parcel constructor reads availability, level and
 * state in the order writeToParcel writes them.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import app.util2.AppLogger;

public class DeviceInfoBattery implements Parcelable, Content {

    private static final String TAG = "DeviceInfoBattery";

    // JSON PROPERTIES
    private static final String JSON_KEY_AVAILABLE = "available";
    private static final String JSON_KEY_LEVEL = "level";
    private static final String JSON_KEY_STATE = "state";
    /**
     * The accepted state values; getState matches them exactly and case-sensitively, so "charging"
     * is not STATE_CHARGING.
     */
    public static final String STATE_UNKNOWN = "UNKNOWN";
    public static final String STATE_CHARGING = "Charging";
    public static final String STATE_DISCHARGING = "Discharging";
    public static final String STATE_FULL = "Full";

    @SerializedName(JSON_KEY_AVAILABLE)
    private Boolean mAvailable;
    @SerializedName(JSON_KEY_LEVEL)
    private int mLevel;
    @SerializedName(JSON_KEY_STATE)
    private String mState;

    public DeviceInfoBattery() {
        // Empty constructor for JSON parsing
    }

    DeviceInfoBattery(final Parcel in) {
        // Availability travels as an int, and writeToParcel writes 0 for both false and null, so a
        // parcelled null comes back as false.
        mAvailable = in.readInt() != 0;
        mLevel = in.readInt();
        mState = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final DeviceInfoBattery that = (DeviceInfoBattery) other;

        if (mAvailable != that.mAvailable) {
            return false;
        }
        if (mLevel != that.mLevel) {
            return false;
        }
        return mState != null ? mState.equals(that.mState) : that.mState == null;

    }

    public int getLevel() {
        return mLevel;
    }

    @State
    public String getState() {
        final String msg;
        // TextUtils.isEmpty covers both a null and an empty string.
        if (TextUtils.isEmpty(mState)) {
            msg = "getState() empty state";
        } else {
            // Known states return as stored; e.g. "Full" comes back unchanged, while "Low" falls
            // to default, logs "getState() unexpected state: Low" and yields STATE_UNKNOWN.
            switch (mState) {
                case STATE_CHARGING:
                case STATE_DISCHARGING:
                case STATE_FULL:
                case STATE_UNKNOWN:
                    return mState;
                default:
                    msg = "getState() unexpected state: " + mState;
            }
        }
        AppLogger.warn(TAG, msg);
        return STATE_UNKNOWN;
    }

    @Override
    public int hashCode() {
        // A null and a false availability both contribute 0.
        int result = (Boolean.TRUE.equals(mAvailable) ? 1 : 0);
        result = 31 * result + mLevel;
        result = 31 * result + (mState != null ? mState.hashCode() : 0);
        return result;
    }

    public Boolean isAvailable() {
        return mAvailable;
    }

    public void setAvailable(final Boolean available) {
        this.mAvailable = available;
    }

    public void setLevel(final int level) {
        this.mLevel = level;
    }

    public void setState(String state) {
        this.mState = state;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(Boolean.TRUE.equals(mAvailable) ? 1 : 0);
        dest.writeInt(mLevel);
        dest.writeString(mState);
    }

    /**
     * Marker annotation placed on getState; it declares no members.
     */
    public @interface State {
    }

    /**
     * Creator the platform uses to rebuild instances through the package-private parcel
     * constructor.
     */
    public static final Creator<DeviceInfoBattery> CREATOR
            = new Creator<DeviceInfoBattery>() {
        @Override
        public DeviceInfoBattery createFromParcel(final Parcel in) {
            return new DeviceInfoBattery(in);
        }

        @Override
        public DeviceInfoBattery[] newArray(final int size) {
            return new DeviceInfoBattery[size];
        }
    };

}
