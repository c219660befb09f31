/*
 * Implements TokenProvider against the Google OAuth2 endpoints, making one HTTP round trip per
 * call through the given HttpRequestFactory. checkToken asks the tokeninfo endpoint about the
 * access token and signals a need to refresh only on a 400. refreshToken posts a refresh_token
 * grant and normalizes the answer. revokeToken calls the revoke endpoint and throws on any
 * unsuccessful status. TokenUtils.validateAndRefresh calls checkToken first, and calls
 * refreshToken only when checkToken returned an exception and the token holds a refresh token.
 */
package com.jalvazo.platform.client.oauth2;

import com.jalvazo.platform.client.OutsideHosts;
import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;

import java.util.Map;

import app.jalvazo.net.RequestRunner;

import app.util2.Preconditions2;

import collection.ParamMap;

final class GoogleOAuth2Client implements TokenProvider {

	@Override
	public Exception checkToken(HttpRequestFactory requestFactory, OAuth2Token token) {
		// appendQueryParameter encodes the access token, so its characters cannot break the query.
		Uri uri = Uri.parse(OutsideHosts.url("https://www.googleapis.com/oauth2/v3/tokeninfo"))
				.buildUpon()
				.appendQueryParameter("access_token", token.getAccessToken())
				.build();
		RequestResult result = RequestRunner.builder()
				.setRequestFactory2(requestFactory)
				.setMethod2("GET")
				.setUri(uri)
				.build()
				.execute();
		// Only an HttpResponseException whose status equals 400 is returned. Any other outcome,
		// including network failure, returns null, and validateAndRefresh then keeps the token
		// unrefreshed.
		if (result != null
			&& result.exception != null
			&& result.exception instanceof HttpResponseException
			&& ((HttpResponseException)result.exception).getStatusCode() == 400) {
			return result.exception;
		}

		return null;
	}

	@Override
	public RequestResult refreshToken(HttpRequestFactory requestFactory, 
	                                  String clientId, String clientSecret, 
	                                  String refreshToken) {
		// These are the four form fields of a refresh_token grant, and setFormBody sends them as
		// the POST body.
		Map<String, Object> params = new ParamMap(4);
		params.put("client_id", clientId);
		params.put("client_secret", clientSecret);
		params.put("refresh_token", refreshToken);
		params.put("grant_type", "refresh_token");
		RequestResult result = RequestRunner.builder()
				.setRequestFactory2(requestFactory)
				.setMethod2("POST")
				.setUrl(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token"))
				.setResultType(OAuth2Token.class)
				.setFormBody(params)
				.build()
				.execute();

		result = (RequestResult) Preconditions2.checkNotNull(result);
		// A transport or status error is rewrapped in a new RequestResult that carries no result
		// object, and validateAndRefresh reports it as the error.
		if (result.exception != null)
			return new RequestResult(result.exception);

		OAuth2Token oAuth2Token = (OAuth2Token)result.result;
		// A parsed body without an access token counts as empty, so it becomes NoContentException
		// instead of a token that cannot be used.
		if (oAuth2Token == null || TextUtils.isEmpty(oAuth2Token.getAccessToken())) {
			return new RequestResult(new NoContentException());
		}
		
		// keep the refresh token that was used for this request
		oAuth2Token.setRefreshToken(refreshToken);

		// expires_in arrives as a lifetime in seconds and is replaced by an absolute epoch-second
		// deadline. For example, 3600 received at 1,700,000,000 s becomes 1,700,003,600. The same
		// field therefore holds a duration before this step and a deadline after it.
		Long expiresIn = oAuth2Token.getExpiresIn();
		if (expiresIn != null) {
			oAuth2Token.setExpiresIn(System.currentTimeMillis() / 1000 + expiresIn);
		}
		
		// The runner's own result is returned, so its result field is the same OAuth2Token object
		// that was mutated above.
		return result;
	}

	@Override
	public void revokeToken(HttpRequestFactory requestFactory, 
	                        String clientId, String clientSecret, 
	                        OAuth2Token token) throws HttpResponseException {
		HttpRequest req = null;
		HttpResponse resp = null;
		try {
			Uri uri = Uri.parse(OutsideHosts.url("https://accounts.google.com/o/oauth2/revoke"))
					.buildUpon()
					.appendQueryParameter("token", token.getAccessToken())
					.build();
			req = requestFactory.buildGetRequest(new GenericUrl(uri.toString()));
			// The token is sent both as the token query parameter and as a Bearer Authorization
			// header.
			req.getHeaders().setAuthorization("Bearer " + token.getAccessToken());
			resp = req.execute();
			// isSuccessStatusCode accepts only 2xx, so any other status is thrown as an
			// HttpResponseException that carries the response.
			if (!resp.isSuccessStatusCode())
				throw new HttpResponseException(resp);
		} catch (java.io.IOException e) {
			// A failure before any response is reported as a response failure without a status.
			throw e instanceof HttpResponseException ? (HttpResponseException) e
					: new HttpResponseException.Builder(0, e.toString(), new com.google.api.client.http.HttpHeaders()).build();
		} finally {
			if (resp != null)
				try { resp.disconnect(); } catch (java.io.IOException ignored) { }
		}
	}
}
