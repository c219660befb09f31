/*
 * Holds one stored Google credential as a JSON Content object, with value equality and a hash over
 * all five fields.
 */
package com.jalvazo.platform.devicewidget.config.general.google;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

/**
 * JSON form of a stored Google credential. Stored keys come from the SerializedName values, so
 * renaming the Java fields does not change them. The fragment reads back only email, access token
 * and refresh token.
 */
public class GoogleCredentialSetting implements Content {
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("email")
    private String email;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * A boxed Long, so an absent expires_in stays null instead of becoming zero.
     */
    @SerializedName("expires_in")
    private Long expiresIn;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getEmail() {
        return this.email;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Requires the exact same class, so a GoogleCredentialSetting2 never equals a plain
     * GoogleCredentialSetting. Null fields match only null, and all five fields must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GoogleCredentialSetting setting = (GoogleCredentialSetting)o;
            if (this.email != null) {
                if (!this.email.equals(setting.email)) {
                    return false;
                }
            } else if (setting.email != null) {
                return false;
            }

            if (this.accessToken != null) {
                if (!this.accessToken.equals(setting.accessToken)) {
                    return false;
                }
            } else if (setting.accessToken != null) {
                return false;
            }

            if (this.refreshToken != null) {
                if (!this.refreshToken.equals(setting.refreshToken)) {
                    return false;
                }
            } else if (setting.refreshToken != null) {
                return false;
            }

            if (this.tokenType != null) {
                if (!this.tokenType.equals(setting.tokenType)) {
                    return false;
                }
            } else if (setting.tokenType != null) {
                return false;
            }

            return this.expiresIn != null ? this.expiresIn.equals(setting.expiresIn) : setting.expiresIn == null;
        } else {
            return false;
        }
    }

    /**
     * Combines the same five fields in the same order as equals, multiplying by 31 and counting a
     * null field as 0; for example, a setting with all fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        String email = this.email;
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (this.accessToken != null ? this.accessToken.hashCode() : 0);
        result = 31 * result + (this.refreshToken != null ? this.refreshToken.hashCode() : 0);
        result = 31 * result + (this.tokenType != null ? this.tokenType.hashCode() : 0);
        result = 31 * result + (this.expiresIn != null ? this.expiresIn.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that match neither the field names nor the JSON keys.
        return "GoogleCredentialSetting{mEmail='" + this.email + '\'' + ", mAccessToken='" + this.accessToken + '\'' + ", mRefreshToken='" + this.refreshToken + '\'' + ", mTokenType='" + this.tokenType + '\'' + ", mExpiresIn='" + this.expiresIn + '\'' + '}';
    }
}
