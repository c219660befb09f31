package com.jalvazo.platform.devicewidget.config.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.json.Content;

public class OAuth2Setting implements Parcelable, Content
{

    public OAuth2Setting() {
    }

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private Long expiresIn;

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
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by
     * this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    // Parcelable

    /**
     * {@link Parcelable.Creator} class contained within this Parcelable class that must
     * be implemented and provided as a public CREATOR field that generates
     * instances of your Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<OAuth2Setting> CREATOR =
            new Parcelable.Creator<OAuth2Setting>() {
                /**
                 * Create a new instance of the {@link Parcelable} class, instantiating it
                 * from the given {@link Parcel} whose data had previously been written by
                 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
                 *
                 * @param source The {@link Parcel} to read the object's data from.
                 * @return a new instance of the {@link Parcelable} class
                 */
                @Override
                public OAuth2Setting createFromParcel(Parcel source) {
                    return new OAuth2Setting(source);
                }

                /**
                 * Create a new array of the {@link Parcelable} class
                 *
                 * @param size The size of the array.
                 * @return an array of the {@link Parcelable} class, used by collections
                 */
                @Override
                public OAuth2Setting[] newArray(int size) {
                    return new OAuth2Setting[size];
                }
            };

    /**
     * Protected constructor
     */
    protected OAuth2Setting(Parcel source) {
        this.accessToken = source.readString();
        this.refreshToken = source.readString();
        this.tokenType = source.readString();
        this.expiresIn = (Long) source.readSerializable();
    }

    /**
     * Flatten this Parcelable into a Parcel
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags that may be provided to influence the result
     *              such as {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}. <br/>
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(tokenType);
        dest.writeSerializable(expiresIn);
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OAuth2Setting that = (OAuth2Setting) o;

        if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null)
        {
            return false;
        }
        if (refreshToken != null ? !refreshToken.equals(that.refreshToken) :
                that.refreshToken != null)
        {
            return false;
        }
        if (tokenType != null ? !tokenType.equals(that.tokenType) : that.tokenType != null)
        {
            return false;
        }
        if (expiresIn != null ? !expiresIn.equals(that.expiresIn) : that.expiresIn != null)
        {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        int result = accessToken != null ? accessToken.hashCode() : 0;
        result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
        result = 31 * result + (tokenType != null ? tokenType.hashCode() : 0);
        result = 31 * result + (expiresIn != null ? expiresIn.hashCode() : 0);
        return result;
    }
}
