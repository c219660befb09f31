/*
 * Defines what TokenUtils expects of each provider: checkToken returns an exception when the token
 * needs a refresh and null otherwise, and revokeToken throws HttpResponseException on failure.
 */
package com.jalvazo.platform.client.oauth2;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpRequestFactory;
import com.jalvazo.platform.client.RequestResult;

public interface TokenProvider {
	Exception checkToken(HttpRequestFactory requestFactory, OAuth2Token token);
	RequestResult refreshToken(HttpRequestFactory requestFactory, String clientId, String clientSecret, String refreshToken);
	void revokeToken(HttpRequestFactory requestFactory, String clientId, String clientSecret, OAuth2Token token) throws HttpResponseException;
}
