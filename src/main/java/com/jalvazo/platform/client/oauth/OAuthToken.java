/*
 * Holds an OAuth1 token and its secret. Gson fills it through the oauth_token and
 * oauth_token_secret names, and Android rebuilds it from a Parcel through CREATOR. equals and
 * hashCode compare both strings by value and allow nulls, so tokens with equal strings act as the
 * same map key.
 */
package com.jalvazo.platform.client.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

/**
 * This is the Object that is returned by the 'generate access token' request
 */
public class OAuthToken implements Parcelable, Content {

    /**
     * The OAuth authentication token
     */
    @SerializedName("oauth_token")
    private String token;

    /**
     * The OAuth authentication token secret
     */
    @SerializedName("oauth_token_secret")
    private String tokenSecret;

    /**
     * The no-argument constructor leaves both fields null for Gson or a subclass to fill.
     */
    protected OAuthToken() {
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    /**
     * Constructs new instance from parcel
     */
    private OAuthToken(Parcel source) {
        // Reads the token and then the secret, the same order writeToParcel writes them, so the
        // two must change together.
        token = source.readString();
        tokenSecret = source.readString();
    }

    /**
     * Construct a new instance with given attributes
     */
    public OAuthToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain OAuthToken.
        if (o == null || getClass() != o.getClass()) return false;

        OAuthToken that = (OAuthToken) o;

        return (token != null ? token.equals(that.token) : that.token == null) && (tokenSecret != null ? tokenSecret.equals(that.tokenSecret) : that.tokenSecret == null);
    }

    @Override
    public int hashCode() {
        int result = token != null ? token.hashCode() : 0;
        // Example: token "a" with a null secret gives 31 * 97 + 0 = 3007, and both fields null
        // give 0.
        result = 31 * result + (tokenSecret != null ? tokenSecret.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(tokenSecret);
    }

    /**
     * A helper to create instances from parcels
     */
    public static final Parcelable.Creator<OAuthToken> CREATOR = new Parcelable.Creator<OAuthToken>() {
        public OAuthToken createFromParcel(Parcel source) {
            return new OAuthToken(source);
        }

        public OAuthToken[] newArray(int size) {
            return new OAuthToken[size];
        }
    };
}
