/*
 * Carries the device clock section as three strings (time zone, mode and a formatted timestamp),
 * bound to JSON keys through Gson annotations and copied between processes as a Parcelable.
 * setTime turns an epoch-millisecond instant into the timestamp text, and getTimeUtcAsDate parses
 * that text back into a Date, so both must keep using the shared DATE_FORMAT pattern. getMode
 * narrows whatever mode string is stored to one of the three mode constants. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import app.util2.AppLogger;

public class DeviceInfoClock implements Parcelable, Content {

    private final static String TAG = "DeviceInfoClock";

    //region JSON KEYS
    private static final String JSON_KEY_MODE = "mode";
    private static final String JSON_KEY_TIME_UTC = "time_utc";
    private static final String JSON_KEY_TIME_ZONE = "timezone";
    //endregion

    public static final String MODE_AUTO = "auto";
    public static final String MODE_MANUAL = "manual";
    /**
     * Returned by getMode whenever the stored mode is empty or is not one of the two recognized
     * values.
     */
    public static final String MODE_UNKNOWN = "UNKNOWN";

    /**
     * Marker annotation with no members and no retention setting; it tags the mode getter and the
     * setter parameter but does not restrict the strings they accept.
     */
    public @interface Mode {
    }

    //region FIELDS
    @SerializedName(JSON_KEY_TIME_ZONE)
    private String mTimeZone;
    @SerializedName(JSON_KEY_MODE)
    private String mMode;
    @SerializedName(JSON_KEY_TIME_UTC)
    private String mTimeUtc;
    //endregion

    //region CONSTRUCTOR
    public DeviceInfoClock() {
    }

    /**
     * Reads time zone, mode and time in the order writeToParcel writes them; changing one order
     * without the other would swap the fields.
     */
    public DeviceInfoClock(Parcel parcel) {
        mTimeZone = parcel.readString();
        mMode = parcel.readString();
        mTimeUtc = parcel.readString();
    }

    //endregion

    //region GETTERS/SETTERS
    @Mode
    public String getMode() {
        // Null and empty strings both end up here, log a warning and fall through to MODE_UNKNOWN.
        if (TextUtils.isEmpty(mMode)) {
            AppLogger.warn(TAG, "getMode() empty mode");
        } else {
            // A string switch matches with equals, so matching is case-sensitive: "manual" is
            // returned as is, while "AUTO" is logged and reported as MODE_UNKNOWN.
            switch (mMode) {
                case MODE_AUTO:
                case MODE_MANUAL:
                    return mMode;
                default:
                    AppLogger.warn(TAG, "getMode() unexpected mode: " + mMode);
                    break;
            }
        }
        return MODE_UNKNOWN;
    }

    public void setMode(@Mode String mode) {
        mMode = mode;
    }

    public String getTimeUtc() {
        return mTimeUtc;
    }

    /**
     * The 'Z' is literal text in the pattern; the formatter's time zone, not this suffix, decides
     * which clock the digits show.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public Date getTimeUtcAsDate() {
        try {
            // parsed in the default time zone, which reverses the offset added in setTime(long)
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(mTimeUtc);
        } catch (ParseException ex) {
            // Text that does not match DATE_FORMAT surfaces as an unchecked RuntimeException that
            // wraps the ParseException.
            throw new RuntimeException(ex);
        }
    }

    public void setTimeUtc(String time) {
        mTimeUtc = time;
    }

    public void setTime(Date date) {
        setTime(date.getTime());
    }

    /**
     * getOffset(date) returns the offset in force at that instant, so daylight-saving time is
     * included.
     */
    public void setTime(long date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // Formatting in UTC keeps the digits from being shifted a second time; with a local offset
        // of +2 hours, an instant at 10:00 UTC is stored as 12:00:00.000Z.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // shifted by the local offset, so the stored text is the local wall-clock time
        long timeInGMT = date + TimeZone.getDefault().getOffset(date);
        Date localTime = new Date(timeInGMT);
        mTimeUtc = dateFormat.format(localTime);
    }
    //endregion

    public String getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
    }

    //region OVERRIDDEN METHODS
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        final DeviceInfoClock other = (DeviceInfoClock) obj;
        // Equality compares only the mode and the time text; the time zone plays no part, and
        // hashCode uses the same two fields.
        if ((mMode == null) ?
                (other.mMode != null) : !mMode.equals(other.mMode)) {
            return false;
        }
        if ((mTimeUtc == null) ?
                (other.mTimeUtc != null) : !mTimeUtc.equals(other.mTimeUtc)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 0 and folds in mode, then time, with multiplier 31; a null field adds 0.
        int result = 0;
        result = 31 * result + ((mMode == null) ? 0 : mMode.hashCode());
        result = 31 * result + ((mTimeUtc == null) ? 0 : mTimeUtc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfoClock{" +
                "mMode='" + mMode + '\'' +
                ", mTimeUtc='" + mTimeUtc + '\'' +
                '}';
    }
    //endregion

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor.
        dest.writeString(mTimeZone);
        dest.writeString(mMode);
        dest.writeString(mTimeUtc);
    }

    public static final Creator<DeviceInfoClock> CREATOR = new Creator<DeviceInfoClock>() {
        @Override
        public DeviceInfoClock createFromParcel(Parcel source) {
            return new DeviceInfoClock(source);
        }

        @Override
        public DeviceInfoClock[] newArray(int size) {
            return new DeviceInfoClock[size];
        }
    };

}
