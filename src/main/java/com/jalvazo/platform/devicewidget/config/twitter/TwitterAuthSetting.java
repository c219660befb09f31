/*
 * Gson-mapped record of a stored Twitter login: token, token secret, user name and user id, under
 * snake_case JSON keys. The login fragment fills it through setters when it builds the settings to
 * save. It reads it back through getters when restoring a saved login. equals and hashCode cover
 * all four fields, and a null field equals only another null.
 */
package com.jalvazo.platform.devicewidget.config.twitter;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

final class TwitterAuthSetting implements Content {

    @SerializedName("auth_token_secret")
    private String authTokenSecret;

    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_id")
    private String userId;

    /**
     * The no-argument constructor lets reflective mapping create an empty instance and then fill
     * its fields.
     */
    public TwitterAuthSetting() {
    }

    public String getAuthTokenSecret() {
        return authTokenSecret;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAuthTokenSecret(String authTokenSecret) {
        this.authTokenSecret = authTokenSecret;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        TwitterAuthSetting that = (TwitterAuthSetting) o;

        // Each field comparison treats two nulls as equal and a null versus a non-null as
        // different.
        if (authTokenSecret != null ? !authTokenSecret.equals(that.authTokenSecret) : that.authTokenSecret != null)
            return false;

        if (authToken != null ? !authToken.equals(that.authToken) : that.authToken != null)
            return false;

        if (userId != null ? !userId.equals(that.userId) : that.userId != null)
            return false;

        return userName != null ? userName.equals(that.userName) : that.userName == null;
    }

    @Override
    public int hashCode() {
        // Hashing starts from 0 for a null field, so an instance with all fields null hashes to 0,
        // matching equals for such instances.
        int result = authTokenSecret != null ? authTokenSecret.hashCode() : 0;

        result = 31 * result + (authToken != null ? authToken.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels printed here differ from the JSON keys, and the token and secret appear in
        // full in the output.
        return "TwitterAuthSetting{" +
                "mAccessSecret='" + authTokenSecret + '\'' +
                ", mAccessToken='" + authToken + '\'' +
                ", mUserName='" + userName + '\'' +
                ", mUserId=" + userId +
                '}';
    }
}
