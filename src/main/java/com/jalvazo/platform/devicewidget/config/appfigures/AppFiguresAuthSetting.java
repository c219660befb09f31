/*
 * Carries the AppFigures user id, email and OAuth token pair that the login fragment builds after
 * sign-in and reads back from widget settings. The serialized names give the JSON keys, and the
 * Parcel form writes and reads the four strings in one fixed order.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

final class AppFiguresAuthSetting implements Parcelable, Content
{
    public static final Parcelable.Creator<AppFiguresAuthSetting> CREATOR = new Parcelable
            .Creator<AppFiguresAuthSetting>()
    {
        public AppFiguresAuthSetting createFromParcel(Parcel in)
        {
            return new AppFiguresAuthSetting(in);
        }

        public AppFiguresAuthSetting[] newArray(int size)
        {
            return new AppFiguresAuthSetting[size];
        }
    };

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_email")
    private String userEmail;

    @SerializedName("oauth_token")
    private String oauthToken;

    @SerializedName("oauth_token_secret")
    private String oauthTokenSecret;

    /**
     * Leaves all four fields null; the login code fills them through the setters.
     */
    protected AppFiguresAuthSetting()
    {
    }

    public String getOauthToken()
    {
        return oauthToken;
    }

    public String getOauthTokenSecret()
    {
        return oauthTokenSecret;
    }

    public String getUserEmail()
    {
        return userEmail;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setOauthToken(String value)
    {
        oauthToken = value;
    }

    public void setOauthTokenSecret(String value)
    {
        oauthTokenSecret = value;
    }

    public void setUserEmail(String value)
    {
        userEmail = value;
    }

    public void setUserId(String value)
    {
        userId = value;
    }

    /**
     * Read order must match writeToParcel: user id, email, token, then token secret.
     */
    protected AppFiguresAuthSetting(Parcel in)
    {
        userId = in.readString();
        userEmail = in.readString();
        oauthToken = in.readString();
        oauthTokenSecret = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the four strings, nulls included, in the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(userId);
        dest.writeString(userEmail);
        dest.writeString(oauthToken);
        dest.writeString(oauthTokenSecret);
    }
}
