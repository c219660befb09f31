/*
 * Holds an OAuth 2.0 token response: access and refresh tokens, token type and lifetime as sent.
 * Instances come from Gson by the annotated JSON names, from a redirect Uri's query, from a
 * Parcel, or from the chained constructors, which fill missing values with null. writeToParcel and
 * the Parcel constructor share one field order.
 */
package com.jalvazo.platform.client.oauth2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.json.Content;
import app.util2.AppLogger;

public class OAuth2Token implements Parcelable, Content {

    /**
     * Rebuilds tokens through the protected Parcel constructor.
     */
    public static final Creator<OAuth2Token> CREATOR = new Creator<OAuth2Token>() {
        public OAuth2Token createFromParcel(Parcel in) {
            return new OAuth2Token(in);
        }

        public OAuth2Token[] newArray(int size) {
            return new OAuth2Token[size];
        }
    };

    /**
     * Gson maps the JSON key in each annotation onto the field below it.
     */
    @com.google.gson.annotations.SerializedName("access_token")
    private String accessToken;

    @com.google.gson.annotations.SerializedName("refresh_token")
    private String refreshToken;

    /**
     * Boxed, so an absent lifetime stays null rather than 0.
     */
    @com.google.gson.annotations.SerializedName("expires_in")
    private Long expiresIn;

    @com.google.gson.annotations.SerializedName("token_type")
    private String tokenType;

    /**
     * Leaves every field null.
     */
    public OAuth2Token() {

    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Only null counts as missing; an empty string still returns true.
     */
    public boolean hasAccessToken() {
        return accessToken != null;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Reads the values from the Uri's query; each missing one stays null.
     */
    protected OAuth2Token(Uri uri) {
        accessToken = uri.getQueryParameter("access_token");
        refreshToken = uri.getQueryParameter("refresh_token");
        tokenType = uri.getQueryParameter("token_type");

        String expiresInStr = uri.getQueryParameter("expires_in");
        // Fall back to "expires" when "expires_in" is missing
        if (TextUtils.isEmpty(expiresInStr)) {
            expiresInStr = uri.getQueryParameter("expires");
        }
        // Example: expires=3600 with no expires_in gives 3600; a non-numeric value such as 1h is
        // logged and leaves expiresIn null.
        if (!TextUtils.isEmpty(expiresInStr)) {
            try {
                expiresIn = Long.parseLong(expiresInStr);
            } catch (NumberFormatException e) {
                AppLogger.warnWithCause("OAuth2Token", "OAuth2Token() failed to parse expiresIn: ", e);
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes; expiresIn goes through readSerializable, so a null
     * value survives.
     */
    protected OAuth2Token(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
        expiresIn = (Long) in.readSerializable();
        tokenType = in.readString();
    }

    /**
     * Each shorter constructor passes null for the trailing values on to the four-argument one.
     */
    public OAuth2Token(String accessToken) {
        this(accessToken, null);
    }

    public OAuth2Token(String accessToken, String refreshToken) {
        this(accessToken, refreshToken, null);
    }

    public OAuth2Token(String accessToken, String refreshToken, String tokenType) {
        this(accessToken, refreshToken, tokenType, null);
    }

    public OAuth2Token(String accessToken, String refreshToken, String tokenType, Long expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OAuth2Token that = (OAuth2Token) o;

        if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null)
            return false;
        if (refreshToken != null ? !refreshToken.equals(that.refreshToken) : that.refreshToken != null)
            return false;
        return expiresIn != null ? expiresIn.equals(that.expiresIn) : that.expiresIn == null;
    }

    @Override
    public int hashCode() {
        int result = accessToken != null ? accessToken.hashCode() : 0;
        result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
        result = 31 * result + (expiresIn != null ? expiresIn.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeSerializable(expiresIn);
        dest.writeString(tokenType);
    }
}
