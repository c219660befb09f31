/*
 * Holds the version, changelog and creation time of a software update as read from JSON, and
 * carries them through a Parcel in that order. The creation time is kept as the raw string.
 * getCreatedAtAsDate turns it into a Date only when asked, and falls back to the current time
 * instead of failing.
 */
package com.jalvazo.platform.model.web;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.json.Content;
import com.google.gson.annotations.SerializedName;
import app.util2.AppLogger;

/**
 * Software update information.
 */
public final class SoftwareUpdateInfo implements Parcelable, Content {

    public static final Parcelable.Creator<SoftwareUpdateInfo> CREATOR
            = new Parcelable.Creator<SoftwareUpdateInfo>() {
        @Override
        public SoftwareUpdateInfo createFromParcel(Parcel source) {
            return new SoftwareUpdateInfo(source);
        }

        @Override
        public SoftwareUpdateInfo[] newArray(int size) {
            return new SoftwareUpdateInfo[size];
        }
    };
    private static final String CHANGELOG = "changelog";
    private static final String CREATED_AT = "created_at";
    private static final String TAG = "SoftwareUpdateInfo";
    private static final String VERSION = "version";
    @SerializedName(VERSION)
    private String mVersion;

    @SerializedName(CHANGELOG)
    private String mChangelog;

    @SerializedName(CREATED_AT)
    private String mCreatedAt;

    /**
     * This constructor is private, but Gson can still call it by reflection, so instances come
     * from JSON or from a Parcel.
     */
    private SoftwareUpdateInfo() {
    }

    private SoftwareUpdateInfo(Parcel in) {
        mVersion = in.readString();
        mChangelog = in.readString();
        mCreatedAt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final SoftwareUpdateInfo other = (SoftwareUpdateInfo) obj;

        if (mChangelog != null ? !mChangelog.equals(other.mChangelog) : other.mChangelog != null) {
            return false;
        }
        if (mCreatedAt != null ? !mCreatedAt.equals(other.mCreatedAt) : other.mCreatedAt != null) {
            return false;
        }
        return mVersion != null ? mVersion.equals(other.mVersion) : other.mVersion == null;
    }

    public String getChangelog() {
        return mChangelog;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    /**
     * Never returns null. An empty or null string, or text the pattern cannot parse, gives the
     * current time.
     */
    public Date getCreatedAtAsDate() {
        if (TextUtils.isEmpty(mCreatedAt)) {
            return new Date();
        }
        // Expects the date and time separated by a literal T and followed by an RFC 822 style zone
        // such as +0200. Locale.US keeps parsing independent of the device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZ", Locale.US);
        try {
            return dateFormat.parse(mCreatedAt);
        } catch (ParseException e) {
            // The failure is logged as a warning together with its cause, so a bad value shows up
            // without breaking the caller.
            AppLogger.warnWithCause(TAG, "Failed to parse mCreatedAt! Returning current date", e);
            return new Date();
        }
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Combines the same three fields that equals checks, with multiplier 31, so equal objects hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = mVersion != null ? mVersion.hashCode() : 0;
        result = 31 * result + (mChangelog != null ? mChangelog.hashCode() : 0);
        result = 31 * result + (mCreatedAt != null ? mCreatedAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateInfo{"
                + "mVersion='" + mVersion + '\''
                + ", mChangelog='" + mChangelog + '\''
                + ", mCreatedAt='" + mCreatedAt + '\''
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mVersion);
        dest.writeString(mChangelog);
        dest.writeString(mCreatedAt);
    }
}
