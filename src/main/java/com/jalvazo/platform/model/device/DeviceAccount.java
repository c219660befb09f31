/*
 * Records an account's API key together with the device's current UTC time, time zone offset, time
 * zone id and locale at the moment of construction. Gson serializes the fields under the
 * snake_case keys, a parcel carries the same five fields, and equality and hashing depend on the
 * API key alone.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.json.Content;
import app.util2.VersionCompat;
import com.google.gson.annotations.SerializedName;

import com.jalvazo.platform.model.local.AccountVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceAccount implements Parcelable, Content {

    public static final Parcelable.Creator<DeviceAccount> CREATOR =
            new Parcelable.Creator<DeviceAccount>() {
                @Override
                public DeviceAccount createFromParcel(Parcel in) {
                    return new DeviceAccount(in);
                }

                @Override
                public DeviceAccount[] newArray(int size) {
                    return new DeviceAccount[size];
                }
            };

    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_TIME = "time";
    private static final String KEY_TIMEZONE_ID = "time_zone_id";
    private static final String KEY_TIMEZONE_OFFSET = "time_zone_offset";

    @SerializedName(DeviceAccount.KEY_API_KEY)
    private String mApiKey;

    @SerializedName(DeviceAccount.KEY_LOCALE)
    private String mLocale;

    @SerializedName(DeviceAccount.KEY_TIMEZONE_ID)
    private String mTimeZoneId;

    @SerializedName(DeviceAccount.KEY_TIMEZONE_OFFSET)
    private int mTimeZoneOffset;

    /**
     * UTC timestamp text, taken when the instance was created.
     */
    @SerializedName(DeviceAccount.KEY_TIME)
    private String mTime;

    /**
     * Must read in the same order as writeToParcel.
     */
    DeviceAccount(@NonNull Parcel in) {
        mApiKey = in.readString();
        mTime = in.readString();
        mTimeZoneOffset = in.readInt();
        mTimeZoneId = in.readString();
        mLocale = in.readString();
    }

    public DeviceAccount(@NonNull DeviceInfo deviceInfo, @NonNull AccountVO account) {
        mApiKey = account.apiKey;

        // The 'Z' is a literal, and the formatter uses the default time zone, so the instant is
        // shifted below to make the local fields read as UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        long nowTimeMillis = Calendar.getInstance().getTimeInMillis();

        TimeZone timeZone = TimeZone.getDefault();
        // Offset in milliseconds at this instant, including daylight time, e.g. 7200000 for UTC+2.
        mTimeZoneOffset = timeZone.getOffset(nowTimeMillis);
        // The id is set only when VersionCompat.isSupportedDevice accepts the device; otherwise it
        // stays null.
        if (VersionCompat.isSupportedDevice(deviceInfo)) {
            mTimeZoneId = timeZone.getID();
        }

        // Subtracting the offset gives UTC wall time; e.g. at local 14:00 in UTC+2 this formats as
        // 12:00:00.000Z.
        long time = nowTimeMillis - mTimeZoneOffset;
        mTime = sdf.format(time);

        Locale localeDefault = Locale.getDefault();
        String language = localeDefault.getLanguage();
        String country = localeDefault.getCountry();
        // Falls back to en_US if either part is missing, e.g. a locale with language "fr" and no
        // country yields en_US rather than "fr".
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(country)) {
            mLocale = "en_US";
        } else {
            mLocale = language + "_" + country;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null) return false;

        if (DeviceAccount.class != obj.getClass()) return false;

        DeviceAccount other = (DeviceAccount) obj;
        // Equality uses only the API key; the time and locale fields are ignored, and hashCode
        // matches.
        if (mApiKey == null) return other.mApiKey == null;

        return mApiKey.equals(other.mApiKey);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (mApiKey == null ? 0 : mApiKey.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeviceAccount{" +
                "mApiKey='" + mApiKey + '\'' +
                ", mTime='" + mTime + '\'' +
                ", mTimeZoneOffset=" + mTimeZoneOffset +
                ", mTimeZoneId='" + mTimeZoneId + '\'' +
                ", mLocale='" + mLocale + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(mApiKey);
        out.writeString(mTime);
        out.writeInt(mTimeZoneOffset);
        out.writeString(mTimeZoneId);
        out.writeString(mLocale);
    }
}
