/*
 * Implements TokenProvider for the GitHub applications API, where only revocation does work.
 * checkToken returns null in every case, so TokenUtils.validateAndRefresh never goes on to call
 * refreshToken, which throws UnsupportedOperationException. revokeToken sends a DELETE to
 * applications/{clientId}/tokens/{accessToken} with the client id and secret as Basic credentials,
 * and rethrows any IOException as an HttpResponseException.
 */
package com.jalvazo.platform.client.oauth2;

import com.jalvazo.platform.client.OutsideHosts;
import android.net.Uri;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.jalvazo.platform.client.RequestResult;

final class GitHubTokenRevoker implements TokenProvider {
	
	@Override
	public Exception checkToken(HttpRequestFactory requestFactory, OAuth2Token token) {
		return null;
	}

	@Override
	public RequestResult refreshToken(HttpRequestFactory requestFactory,
	                                  String clientId, String clientSecret,
	                                  String refreshToken) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void revokeToken(HttpRequestFactory requestFactory,
	                        String clientId, String clientSecret, 
	                        OAuth2Token token) throws HttpResponseException {
		HttpRequest req = null;
		HttpResponse resp = null;
		try {
			// appendPath encodes each segment, so an access token containing reserved characters
			// still forms a single path segment.
			Uri uri = Uri.parse(OutsideHosts.url("https://api.github.com/applications"))
					.buildUpon()
					.appendPath(clientId)
					.appendPath("tokens")
					.appendPath(token.getAccessToken())
					.build();
			req = requestFactory.buildDeleteRequest(new GenericUrl(uri.toString()));
			req.getHeaders().setBasicAuthentication(clientId, clientSecret);
			resp = req.execute();
			if (!resp.isSuccessStatusCode())
				throw new HttpResponseException(resp);
		} catch (java.io.IOException e) {
			// A failure before any response is reported as a response failure without a status.
			throw e instanceof HttpResponseException ? (HttpResponseException) e
					: new HttpResponseException.Builder(0, e.toString(), new com.google.api.client.http.HttpHeaders()).build();
		} finally {
			// resp stays null when execute throws, so only a received response is disconnected. An
			// IOException from disconnect is dropped so that it cannot replace the exception
			// already on its way out.
			if (resp != null)
				try { resp.disconnect(); } catch (java.io.IOException ignored) { }
		}
	}
}
