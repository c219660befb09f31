/*
 * Holds four immutable flags that steer how an OAuth 2.0 token request is formed and carries them
 * across Android Parcels. Values are set only through the constructors, and the default-arguments
 * constructor swaps chosen arguments for defaults. Creator rebuilds an instance by reading the
 * four ints that writeToParcel writes, in the same field order.
 */
package com.jalvazo.platform.client.oauth2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

public final class OAuth2Config implements Parcelable {

    /**
     * The static CREATOR field is what Android's Parcelable mechanism looks up to rebuild
     * instances.
     */
    public static final Parcelable.Creator<OAuth2Config> CREATOR = new Creator();
    private final boolean useClientKeyInsteadOfClientId;
    private final boolean useRedirectUriOnTokenRetrieval;
    private final boolean sendAccessTokenReqAuthInBody;
    private final boolean sendAccessTokenReqAuthInHeader;

    public OAuth2Config(boolean useClientKeyInsteadOfClientId, boolean useRedirectUriOnTokenRetrieval, boolean sendAccessTokenReqAuthInBody, boolean sendAccessTokenReqAuthInHeader) {
        this.useClientKeyInsteadOfClientId = useClientKeyInsteadOfClientId;
        this.useRedirectUriOnTokenRetrieval = useRedirectUriOnTokenRetrieval;
        this.sendAccessTokenReqAuthInBody = sendAccessTokenReqAuthInBody;
        this.sendAccessTokenReqAuthInHeader = sendAccessTokenReqAuthInHeader;
    }

    public final boolean isSendAccessTokenReqAuthInBody() {
        return this.sendAccessTokenReqAuthInBody;
    }

    public final boolean isSendAccessTokenReqAuthInHeader() {
        return this.sendAccessTokenReqAuthInHeader;
    }

    public final boolean isUseClientKeyInsteadOfClientId() {
        return this.useClientKeyInsteadOfClientId;
    }

    public final boolean isUseRedirectUriOnTokenRetrieval() {
        return this.useRedirectUriOnTokenRetrieval;
    }

    // Default-arguments constructor: a set bit in the mask selects the default value
    public OAuth2Config(boolean useClientKeyInsteadOfClientId, boolean useRedirectUriOnTokenRetrieval, boolean sendAccessTokenReqAuthInBody, boolean sendAccessTokenReqAuthInHeader, int interval, DefaultConstructorMarker markere) {
        // Example: mask 15 yields false, true, true, false whatever arguments are passed, which is
        // how OAuth2Params builds its default config; mask 0 keeps all four arguments.
        this((interval & 1) != 0 ? false : useClientKeyInsteadOfClientId,
                (interval & 2) != 0 ? true : useRedirectUriOnTokenRetrieval,
                (interval & 4) != 0 ? true : sendAccessTokenReqAuthInBody,
                (interval & 8) != 0 ? false : sendAccessTokenReqAuthInHeader);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Equality compares all four flags, so configs made by different constructors are equal
     * whenever the resulting flags match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OAuth2Config)) {
            return false;
        } else {
            OAuth2Config config = (OAuth2Config) other;
            if (this.useClientKeyInsteadOfClientId != config.useClientKeyInsteadOfClientId) {
                return false;
            } else if (this.useRedirectUriOnTokenRetrieval != config.useRedirectUriOnTokenRetrieval) {
                return false;
            } else if (this.sendAccessTokenReqAuthInBody != config.sendAccessTokenReqAuthInBody) {
                return false;
            } else {
                if (this.sendAccessTokenReqAuthInHeader != config.sendAccessTokenReqAuthInHeader) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Each true flag adds 1 before the next multiply by 31; with all four true the result is
     * ((31+1)*31+1)*31+1 = 30784.
     */
    public int hashCode() {
        int result = (this.useClientKeyInsteadOfClientId ? 1 : 0) * 31;
        result = (result + (this.useRedirectUriOnTokenRetrieval ? 1 : 0)) * 31;
        result = (result + (this.sendAccessTokenReqAuthInBody ? 1 : 0)) * 31;
        return result + (this.sendAccessTokenReqAuthInHeader ? 1 : 0);
    }

    public String toString() {
        return "OAuth2Config(useClientKeyInsteadOfClientId=" + this.useClientKeyInsteadOfClientId + ", useRedirectUriOnTokenRetrieval=" + this.useRedirectUriOnTokenRetrieval + ", sendAccessTokenReqAuthInBody=" + this.sendAccessTokenReqAuthInBody + ", sendAccessTokenReqAuthInHeader=" + this.sendAccessTokenReqAuthInHeader + ')';
    }

    /**
     * Booleans go out as ints 1 or 0 in field order; Creator reads them back in that order, so
     * reordering either side would silently swap flags.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(this.useClientKeyInsteadOfClientId ? 1 : 0);
        out.writeInt(this.useRedirectUriOnTokenRetrieval ? 1 : 0);
        out.writeInt(this.sendAccessTokenReqAuthInBody ? 1 : 0);
        out.writeInt(this.sendAccessTokenReqAuthInHeader ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<OAuth2Config> {
        public final OAuth2Config createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads map to the constructor's
            // parameters in written order; any nonzero int reads as true.
            return new OAuth2Config(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        public final OAuth2Config[] newArray(int size) {
            return new OAuth2Config[size];
        }
    }
}
