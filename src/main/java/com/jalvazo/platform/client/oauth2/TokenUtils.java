package com.jalvazo.platform.client.oauth2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.http.HttpRequestFactory;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;

import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import app.jalvazo.net.HttpRequestFactories;

public abstract class TokenUtils {
	
	/**
	 * Reverses dot-separated labels, so "mail.google.com" becomes "com.google.mail". Pattern.quote
	 * is needed because split takes a regex.
	 */
	public static String reverseDomain(String fullDomain) {
		List<String> parts = Arrays.asList(fullDomain.split(Pattern.quote(".")));
		Collections.reverse(parts);
		return TextUtils.join(".", parts);
	}

	/**
	 * Checks token validity on server and refreshes token if the one is invalid.
	 *
	 * @param context  Context that is used to obtain the instance of
	 *                 {@link HttpRequestFactories}
	 * @param fullUrl  Url of the provider (may not exact match exactly)
	 * @param clientId Client ID that is used to verify and refresh the token
	 * @param token    Token to check and refresh
	 * @return Token result. Check out the {@link TokenResult#getError()}
	 * value for any errors. {@link TokenResult#isRefreshed()} will be true
	 * if the token was refreshed. The refreshed token will always be in the
	 * {@link TokenResult#getToken()} property.
	 */
	public static TokenResult validateAndRefresh(Context context, Uri fullUrl,
	                                             String clientId, String clientSecret, 
	                                             OAuth2Token token) {
		// The token is set first, so every early return still carries the original token.
		TokenResult result = new TokenResult();
		result.setToken(token);

		HttpRequestFactory requestFactory;
		try {
			requestFactory = HttpRequestFactories
					.getInstance(context).getPrimaryFactory();
		} catch (CertificateException e) {
			result.setError(e);
			return result;
		}

		// With no matching provider, the token is returned as-is, neither checked nor refreshed.
		final TokenProvider providerX = ProviderFactory.providerFor(fullUrl);
		if (providerX != null) {
			final Exception exception = providerX.checkToken(requestFactory, token);
			if (exception != null) {
				String refreshToken = token.getRefreshToken();
				// Without a refresh token, the check failure is returned and no refresh is tried.
				if (TextUtils.isEmpty(refreshToken)) {
					result.setError(exception);
					return result;
				}

				// Never reached for GitHub, whose checkToken always returns null.
				final RequestResult refreshResult = providerX.refreshToken(
						requestFactory, clientId, clientSecret, refreshToken);
				if (refreshResult.exception != null) {
					result.setError(refreshResult.exception);
					return result;
				} else if (refreshResult.result == null) {
					result.setError(new NoContentException());
					return result;
				}

				// Only this path replaces the token and sets refreshed.
				result.setToken((OAuth2Token)refreshResult.result);
				result.setRefreshed(true);
			}
		}

		return result;
	}

	/**
	 * Outcome of validateAndRefresh. token is typed Object but is only ever set to an OAuth2Token.
	 */
	public static final class TokenResult {
		private Exception error;
		private Object token;
		private boolean refreshed;

		public Exception getError() {
			return error;
		}

		public Object getToken() {
			return token;
		}

		public boolean isRefreshed() {
			return refreshed;
		}

		public void setError(Exception error) {
			this.error = error;
		}

		public void setToken(Object token) {
			this.token = token;
		}

		public void setRefreshed(boolean refreshed) {
			this.refreshed = refreshed;
		}
	}
}
