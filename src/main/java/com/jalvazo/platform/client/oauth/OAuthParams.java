package com.jalvazo.platform.client.oauth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A collection of parameters that defines a connection with an OAuth1 server.
 */
public final class OAuthParams implements Parcelable {

    /**
     * validate() requires both consumerKey and consumerSecret. OAuthWebView uses the secret as the
     * client shared secret when signing.
     */
    private String consumerKey;

    private String consumerSecret;

    /**
     * The url that is responsible to perform the actual authorization of this app with the users permission.
     */
    private String authorizationUrl;

    /**
     * The url that can be used to generate a request token that is needed in order to launch the authorization url to perform the authorization of users
     * permission.
     */
    private String requestTokenUrl;

    /**
     * The url that can be used to generate the access token
     */
    private String accessTokenUrl;

    private String redirectUri;

    /**
     * Private, so an instance comes only from the builder or from a parcel.
     */
    private OAuthParams() {
    }

    /**
     * Constructs new instance from parcel
     */
    private OAuthParams(Parcel source) {
        // The read order must match writeToParcel exactly: key, secret, authorization URL,
        // redirect URI, access-token URL, request-token URL. This order differs from the order the
        // fields are declared in. A new field has to go into the same position in both methods, or
        // every later value shifts by one.
        consumerKey = source.readString();
        consumerSecret = source.readString();
        authorizationUrl = source.readString();
        redirectUri = source.readString();
        accessTokenUrl = source.readString();
        requestTokenUrl = source.readString();
    }

    public static OAuthParamsBuilder builder() {
        return new OAuthParamsBuilder();
    }

    /**
     * The builder of {@link OAuthParams}.
     */
    public static final class OAuthParamsBuilder {

        private String consumerKey;

        private String consumerSecret;

        /**
         * The url that can be used to generate a request token that is needed in order to launch the authorization url.
         */
        private String requestTokenUrl;

        /**
         * The url that is responsible to perform the actual authorization of this app with the users permission.
         */
        private String authorizationUrl;

        /**
         * The url that can be used to generate the access token
         */
        private String accessTokenUrl;

        /**
         * The redirect uri that will be used to determine if the webview or browser should be stopped when the response is returned. This can be a fake url that
         * the webview or browser will never actually load.
         */
        private String redirectUri;

        private OAuthParamsBuilder() {
        }

        /**
         * Build the instance
         */
        public OAuthParams build() {
            // All six values are copied as given, including null. Nothing is checked here;
            // validate() runs only when the params are handed to setOAuthParams.
            OAuthParams oAuthParams = new OAuthParams();
            OAuthParams.setConsumerKey(oAuthParams, this.consumerKey);
            OAuthParams.setConsumerSecret(oAuthParams, this.consumerSecret);
            OAuthParams.setAuthorizationUrl(oAuthParams, this.authorizationUrl);
            OAuthParams.setRedirectUri(oAuthParams, this.redirectUri);
            OAuthParams.setAccessTokenUrl(oAuthParams, this.accessTokenUrl);
            OAuthParams.setRequestTokenUrl(oAuthParams, this.requestTokenUrl);

            return oAuthParams;
        }

        /**
         * The url that can be used to generate the access token
         */
        public OAuthParamsBuilder setAccessTokenUrl(String accessTokenUrl) {
            this.accessTokenUrl = accessTokenUrl;
            return this;
        }

        /**
         * The url that is responsible to perform the actual authorization of this app with the users permission.
         */
        public OAuthParamsBuilder setAuthorizationUrl(String authorizationUrl) {
            this.authorizationUrl = authorizationUrl;
            return this;
        }

        /**
         * The API consumer key
         */
        public OAuthParamsBuilder setConsumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
            return this;
        }

        /**
         * The API consumer secret
         */
        public OAuthParamsBuilder setConsumerSecret(String consumerSecret) {
            this.consumerSecret = consumerSecret;
            return this;
        }

        /**
         * The redirect uri that will be used to determine if the webview or browser should be stopped when the response is returned. This can be a fake url that
         * the webview or browser will never actually load.
         */
        public OAuthParamsBuilder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        /**
         * The url that can be used to generate a request token that is needed in order to launch the authorization url.
         */
        public OAuthParamsBuilder setRequestTokenUrl(String requestTokenUrl) {
            this.requestTokenUrl = requestTokenUrl;
            return this;
        }
    }

    /**
     * These static package-private setters let the builder fill private fields from outside the
     * instance. They do no checking.
     */
    static void setAccessTokenUrl(OAuthParams instance, String accessTokenUrl) {
        instance.accessTokenUrl = accessTokenUrl;
    }

    static void setAuthorizationUrl(OAuthParams instance, String authorizationUrl) {
        instance.authorizationUrl = authorizationUrl;
    }

    static void setConsumerKey(OAuthParams instance, String consumerKey) {
        instance.consumerKey = consumerKey;
    }

    static void setConsumerSecret(OAuthParams instance, String consumerSecret) {
        instance.consumerSecret = consumerSecret;
    }

    static void setRedirectUri(OAuthParams instance, String redirectUri) {
        instance.redirectUri = redirectUri;
    }

    static void setRequestTokenUrl(OAuthParams instance, String requestTokenUrl) {
        instance.requestTokenUrl = requestTokenUrl;
    }

    /**
     * Checks the parameters for correctness
     */
    void validate() {
        // The checks run in this order, and the first empty value throws. TextUtils.isEmpty treats
        // null and "" alike. accessTokenUrl is not among the checked values.
        if (TextUtils.isEmpty(requestTokenUrl)) {
            throw new IllegalStateException("_request_token_url not set");
        }
        if (TextUtils.isEmpty(authorizationUrl)) {
            throw new IllegalStateException("_authorization_url not set");
        }
        if (TextUtils.isEmpty(redirectUri)) {
            throw new IllegalStateException("_redirect_uri not set");
        }
        if (TextUtils.isEmpty(consumerKey)) {
            throw new IllegalStateException("_consumer_key not set");
        }
        if (TextUtils.isEmpty(consumerSecret)) {
            throw new IllegalStateException("_consumer_secret not set");
        }
    }

    public String getAccessTokenUrl() {
        return accessTokenUrl;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    /**
     * The key, the secret and the redirect and request-token URLs are readable only within this
     * package. Only the two URLs above are public.
     */
    String getConsumerKey() {
        return consumerKey;
    }

    String getConsumerSecret() {
        return consumerSecret;
    }

    String getRedirectUri() {
        return redirectUri;
    }

    String getRequestTokenUrl() {
        return requestTokenUrl;
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the parcel constructor. Each readString returns the
        // value written in the same position.
        dest.writeString(consumerKey);
        dest.writeString(consumerSecret);
        dest.writeString(authorizationUrl);
        dest.writeString(redirectUri);
        dest.writeString(accessTokenUrl);
        dest.writeString(requestTokenUrl);
    }

    /**
     * A helper to create instances from parcels
     */
    public static final Parcelable.Creator<OAuthParams> CREATOR = new Parcelable.Creator<OAuthParams>() {
        // Delegates to the private parcel constructor, which reads the fields in the order they
        // were written.
        public OAuthParams createFromParcel(Parcel source) {
            return new OAuthParams(source);
        }

        // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
        public OAuthParams[] newArray(int size) {
            return new OAuthParams[size];
        }
    };
}
