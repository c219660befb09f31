/*
 * Gson-mapped Twitter user record with user id, name and screen name. Equality and hashing use
 * only the user id, so two records with the same id but different names compare equal.
 */
package com.jalvazo.platform.devicewidget.config.twitter;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public final class TwitterUserSetting implements Content {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String name;

    @SerializedName("screen_name")
    private String screenName;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        TwitterUserSetting that = (TwitterUserSetting) o;

        // Two records with null ids are equal, and name and screen name are ignored.
        return userId != null ? userId.equals(that.userId) : that.userId == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating null ids as equal.
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TwitterUserSetting{" +
                "mUserId=" + userId +
                ", mName='" + name + '\'' +
                ", mScreenName='" + screenName + '\'' +
                '}';
    }
}
