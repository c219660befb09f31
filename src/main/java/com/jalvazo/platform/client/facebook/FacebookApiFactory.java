package com.jalvazo.platform.client.facebook;

import com.google.api.client.http.HttpTransport;
import com.jalvazo.platform.client.oauth2.OAuth2Token;

import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.json.gson.GsonFactory;

/**
 * The factory to construct a new {@link FacebookApi} instance authorized with an OAuth2 token.
 */
public abstract class FacebookApiFactory {

    /**
     * Create a new api instance with given transport implementation and OAuth2 token.
     */
    public static FacebookApi create(final HttpTransport transport, final OAuth2Token token) {
        // The bearer token is sent as a query parameter of each request, not in an Authorization
        // header.
        final Credential credential = new Credential.Builder(BearerToken.queryParameterAccessMethod()).build();
        credential.setAccessToken(token.getAccessToken());
        credential.setRefreshToken(token.getRefreshToken());
        return new FacebookApi.FacebookApiBuilder(transport, GsonFactory.getDefaultInstance(), credential).build();
    }

    /**
     * Create a new api instance with given transport implementation and access token.
     */
    public static FacebookApi createWithToken(final HttpTransport transport, final String token) {
        // A bare access token goes through the same credential setup as create().
        return create(transport, new OAuth2Token(token));
    }
}
