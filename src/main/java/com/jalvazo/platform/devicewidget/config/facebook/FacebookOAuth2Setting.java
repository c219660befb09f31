/*
 * Extends the shared OAuth2 setting with a Facebook user string and a timestamp string, and
 * parcels both after the base class's fields.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.devicewidget.config.auth.OAuth2Setting;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/*
 * Model that maps the OAuth2Token data related to the Facebook integration.
 */
public final class FacebookOAuth2Setting extends OAuth2Setting {

    public static final Creator<FacebookOAuth2Setting> CREATOR = new Creator<FacebookOAuth2Setting>() {
        @Override
        public FacebookOAuth2Setting createFromParcel(Parcel in) {
            return new FacebookOAuth2Setting(in);
        }

        @Override
        public FacebookOAuth2Setting[] newArray(int size) {
            return new FacebookOAuth2Setting[size];
        }
    };

    @SerializedName(value = "user")
    private String user;

    private String timestamp;

    public FacebookOAuth2Setting() {
        super();
    }

    public String getUser() {
        return user;
    }

    public void setTimestamp(final Date date) {
        // Locale.US keeps digits and separators ASCII on any device. UTC with a literal 'Z' gives
        // ISO-8601 text with milliseconds. A new formatter on each call avoids sharing a
        // SimpleDateFormat, which is not thread-safe.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        timestamp = format.format(date);
    }

    public void setUser(final String user) {
        this.user = user;
    }

    protected FacebookOAuth2Setting(Parcel in) {
        // The base class reads its own fields first, then timestamp, then user, mirroring
        // writeToParcel; the order must match exactly.
        super(in);
        this.timestamp = in.readString();
        this.user = in.readString();
    }

    @Override
    public String toString() {
        // Shows only the user.
        return "FacebookOAuth2Setting{" +
                "mUser='" + user + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(timestamp);
        dest.writeString(user);
    }
}
