/*
 * Runs an OAuth2 authorization inside a WebView and reports the outcome through the notify
 * callbacks inherited from OAuthWebViewBase. setOAuth2Params must be called first.
 * startAuthorization then draws a fresh state, builds the authorization URL, clears cookies and
 * loads the URL. OAuth2WebViewClient watches navigations to the redirect URI: for response type
 * "token" it reads the token from the fragment, for "code" it hands the code to exchangeCode, and
 * it also reads a code from the title of the Google approval page. exchangeCode runs GetTokensTask
 * on a pool thread, which posts the code to the access token URL and parses the reply. A running
 * task is cancelled when the view is detached or a different code arrives.
 */
package com.jalvazo.platform.client.oauth2;

import com.jalvazo.platform.R;
import collection.ConnectionHelper;
import collection.ParamMap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.json.GsonUtils;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestRunner;
import app.util2.AppLogger;
import app.util2.CookieUtils;
import app.util2.RandomProvider;
import android.util.Patterns;
import app.util2.UriUtils;

import com.google.api.client.http.HttpRequestFactory;
import com.google.gson.JsonSyntaxException;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth.OAuthException;
import com.jalvazo.platform.client.oauth.OAuthWebViewBase;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

import common.ObjectUtils;

import encoding.Base64Codec;

public class OAuth2WebView extends OAuthWebViewBase {

	private final static String LOG_TAG = "OAuth2WebView";

	/**
	 * This holds parsed Uri objects keyed by their string. parseCachedUri uses it so that a URL
	 * seen in several callbacks is parsed only once.
	 */
	private final ConnectionHelper uriCache;

	private OAuth2Params oauth2Params;

	/**
	 * This is the last code passed to exchangeCode. A repeat of the same code is ignored, so one
	 * code starts at most one exchange.
	 */
	private String lastCode;

	/**
	 * startAuthorization sends this value as the state parameter and sets it anew on every start.
	 * Every redirect and approval page is checked against it.
	 */
	private String state;

	/**
	 * This is the running or most recent token exchange, kept so that it can be cancelled.
	 */
	private GetTokensTask tokenTask;
	
	/**
	 * Exchanges one authorization code for a token. requestTokens runs on a pool thread, and
	 * deliverResult reports the outcome on the main thread.
	 */
	private final class GetTokensTask extends AsyncTask<Void, Void, RequestResult> {

		private final String logTag = "GetTokensTask";

		private final android.content.Context context;

		private final String code;

		public GetTokensTask(Context context, String code) {
			this.context = context;
			this.code = code;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// notifyAuthorized fires as soon as a code is in hand, before any network request, not
			// when the token arrives.
			notifyAuthorized();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancelled AsyncTask skips onPostExecute, so denial is the only outcome reported
			// for it.
			notifyDenied();
		}

		protected RequestResult requestTokens(Void... values) {
			try {
				HttpRequestFactory requestFactory = HttpRequestFactories
						.getInstance(context).getPrimaryFactory();
				// client_secret is sent only when it is non-empty. addTokenParams then lets a
				// subclass add fields after the standard ones.
				Map params = new ParamMap(5);
				params.put("redirect_uri", oauth2Params.getRedirectUri());
				params.put("client_id", oauth2Params.getClientId());
				if (!TextUtils.isEmpty(oauth2Params.getClientSecret()))
					params.put("client_secret", oauth2Params.getClientSecret());
				params.put("grant_type", "authorization_code");
				params.put("code", code);
				addTokenParams(params);
				final RequestResult requestResult = RequestRunner.builder()
						.setRequestFactory2(requestFactory).setMethod2("POST")
						.setUrl(oauth2Params.getAccessTokenUrl())
						.setResultType(String.class).setFormBody(params)
						.applyDefaults()
						.build().execute();
				// Every path, including CertificateException, returns a non-null RequestResult,
				// which deliverResult relies on when it reads requestResult.exception.
				if (requestResult == null)
					return new RequestResult(new IOException());
				if (requestResult.exception != null)
					return new RequestResult(requestResult.exception);
				if (TextUtils.isEmpty((CharSequence) requestResult.result)) {
					return new RequestResult(new NoContentException());
				} else {
					// the token endpoint may answer with JSON, a query string or a URI
					OAuth2Token token = this.parseJsonToken((String) requestResult.result);

					// The parsers are tried in order: JSON, then a bare query string, then a full
					// URI. The first non-null token wins even if it lacks an access token, and
					// that case is rejected below.
					if (token == null)
						token = this.parseQueryToken((String) requestResult
								.result);

					if (token == null)
						token = this.parseUriToken((String) requestResult.result);

					if (token != null
							&& !TextUtils.isEmpty(token.getAccessToken())) {
						// A lifetime in seconds becomes an epoch-second deadline. For example, 60
						// received at 1,700,000,000 becomes 1,700,000,060.
						Long expiresIn = token.getExpiresIn();
						if (expiresIn != null) {
							token.setExpiresIn(System.currentTimeMillis() / 1000
									+ expiresIn);
						}

						return new RequestResult(token);
					} else {
						// When no Context is available, a fixed English message stands in for the
						// string resource.
						Context contextX = getContext();
						String msg = contextX != null ? contextX
									.getString(R.string.access_token_not_received)
								: "Access token not received";
						
						return new RequestResult(new OAuthException(msg));
					}
				}
			} catch (CertificateException e) {
				return new RequestResult(e);
			}
		}

		@Override
		protected RequestResult doInBackground(Void... values) {
			return requestTokens(values);
		}

		@Override
		protected void onPostExecute(RequestResult requestResult) {
			deliverResult(requestResult);
		}

		/**
		 * Runs on the main thread through onPostExecute. With no Context, nothing at all is
		 * reported.
		 */
		protected void deliverResult(RequestResult requestResult) {
			super.onPostExecute(requestResult);
			Context context = getContext();
			if (context != null) {
				if (requestResult.exception != null) {
					AppLogger.warnWithCause(this.logTag, "onPostExecute()",
							requestResult.exception);
					notifyError(new OAuthException(
							context.getString(R.string.authorization_error),
							requestResult.exception));
				} else {
					OAuth2Token token = (OAuth2Token) requestResult.result;
					if (TextUtils.isEmpty(token.getAccessToken())) {
						// we don't have an access token here
						notifyError(new OAuthException(
								context.getString(R.string.access_token_not_received)));
					} else {
						notifySuccess(token);
					}
				}
			}
		}
		
		private com.jalvazo.platform.client.oauth2.OAuth2Token parseJsonToken(String body) {
			try {
				// Malformed JSON or empty content yields null, so the next parser gets its turn.
				return (com.jalvazo.platform.client.oauth2.OAuth2Token) GsonUtils.parseString(body,
						com.jalvazo.platform.client.oauth2.OAuth2Token.class);
			} catch (JsonSyntaxException | NoContentException e) {
				return null;
			}
		}

		private com.jalvazo.platform.client.oauth2.OAuth2Token parseQueryToken(String body) {
			// a body not starting with '=' and made only of URL query characters
			if (body.indexOf(61) != 0 && body.matches("(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_])|(?:\\%[a-fA-F0-9]{2}))*")) {
				return this.parseUriToken("s://h?" + body);
			} else {
				return null;
			}
		}

		private com.jalvazo.platform.client.oauth2.OAuth2Token parseUriToken(String uriString) {
			Uri uri = OAuth2WebView.this.parseCachedUri(uriString);
			// An opaque URI, or one with no query parameters, yields null. Otherwise the whole Uri
			// is passed to the OAuth2Token constructor.
			if (uri.isHierarchical() && !uri.getQueryParameterNames().isEmpty()) {
				return new OAuth2Token(uri);
			}

			return null;
		}
	}

	/**
	 * The view installs this client through createWebViewClient, which a subclass can override to
	 * return a subclass of it.
	 */
	protected class OAuth2WebViewClient extends WebViewClient {

		private Uri cachedRedirectUri;

		/**
		 * Returns true whenever an access_token parameter is present, meaning the navigation has
		 * been handled. An empty value is reported as an error and a non-empty value as success. A
		 * non-numeric expires_in is logged, and the token is then delivered without an expiry.
		 */
		private boolean findToken(Uri uri) {
			String token = uri.getQueryParameter("access_token");
			if (token != null) {
				if (token.isEmpty()) {
					notifyError(new OAuthException(getContext().getString(R.string.access_token_not_received)));
					return true;
				}
				String refreshToken = uri.getQueryParameter("refresh_token");
				String tokenType = uri.getQueryParameter("token_type");
				String expires = uri.getQueryParameter("expires_in");
				Long expiresAt = null;
				if (!TextUtils.isEmpty(expires)) {
					try {
						// expect seconds
						expiresAt = System.currentTimeMillis() / 1000L + Long.parseLong(expires);
					} catch (NumberFormatException e) {
						AppLogger.warn(LOG_TAG, "expires_in is not a valid long: " + expires);
					}
				}
				notifySuccess(new OAuth2Token(token, refreshToken, tokenType, expiresAt));
				return true;
			}
			return false;
		}

		private Uri getRedirectUri() {
			// The parsed redirect URI is stored on first use, so a later setOAuth2Params does not
			// change which URI is matched.
			if (cachedRedirectUri == null) {
				if (oauth2Params == null)
					throw new IllegalStateException("Call setOAuth2Params() first");
				cachedRedirectUri = parseCachedUri(oauth2Params.getRedirectUri());
			}

			return cachedRedirectUri;
		}

		protected final boolean isRedirectUri(Uri url) {
			return (UriUtils.isSameUri(getRedirectUri(), url));
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			notifyPageStarted();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			notifyPageFinished();

			// This runs after every page finishes loading, but it acts only on the Google approval
			// page.
			onPageFinishedGoogle(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String urlstr) {

			// Returning true stops the WebView from loading the redirect URI. Each branch that
			// reports a result returns true, and every other URL falls through to the default
			// handling.
			Uri url = parseCachedUri(urlstr);
			if (isRedirectUri(url)) {
				String requestState = url.getQueryParameter("state");
				// A response type other than "token" or "code" matches no case and falls through
				// to the default loading.
				switch (oauth2Params.getResponseType()) {
					case "token":
						String fragment = url.getFragment();
						if (!TextUtils.isEmpty(fragment)) {
							// The prefix turns the fragment into a query, so that access_token and
							// state can be read with getQueryParameter.
							Uri fragUri = Uri.parse("s://h?" + fragment);
							// state may come in the query or in the fragment
							boolean match = ObjectUtils.equal(state, requestState);
							if (!match)
								match = ObjectUtils.equal(state, fragUri.getQueryParameter("state"));
							if (!match) {
								AppLogger.warn(LOG_TAG, "Is redirect Uri, but 'state' parameter not or does not match");
								notifyError(new OAuthException(webView.getResources().getString(R.string.authorization_error)));
								return true;
							} else {
								boolean foundToken = findToken(fragUri);
								if (foundToken)
									return true;
							}
						}
						break;
					case "code":
						if (!ObjectUtils.equal(state, requestState)) {
							AppLogger.warn(LOG_TAG,
								"Is redirect Uri, but 'state' parameter not found or does not match");
							notifyError(new OAuthException(
								webView.getResources().getString(R.string.authorization_error)));
							return true;
						}

						// requestState is reused here to hold the code parameter.
						requestState = url.getQueryParameter("code");
						if (requestState != null) {
							exchangeCode(requestState);
							return true;
						} else {
							boolean foundToken = findToken(url);
							if (foundToken)
								return true;
						}
				}
			}
			return super.shouldOverrideUrlLoading(webView, urlstr);
		}

		private void onPageFinishedGoogle(WebView view, String url) {
			// Google's approval page carries the state and the code in its title
			Uri googleUrl = parseCachedUri(url);
			if ("https".equals(googleUrl.getScheme()) &&
				"accounts.google.com".equals(googleUrl.getHost()) &&
				"/o/oauth2/approval".equals(googleUrl.getPath())) {

				String pageTitle = getTitle();
				// Example: for a title "Success state=xyz&code=q1", lastIndexOf finds "state", the
				// backward search finds the space before it, and "state=xyz&code=q1" is parsed as
				// a query. With no space, the search returns -1 and the whole title is parsed.
				int codePos = pageTitle.lastIndexOf("state");

				// If the approval page title contains no "state", the result is reported as
				// denial.
				if (codePos != -1) {
					codePos = TextUtils.lastIndexOf(pageTitle, ' ', 0, codePos);
					Uri uri = Uri.parse("s://h?" + pageTitle.substring(codePos + 1));

					String requestState = uri.getQueryParameter("state");
					// The page has already loaded, so nothing is blocked here. A missing or
					// different state only reports an error.
					if (!state.equals(requestState)) {
						AppLogger.warn(LOG_TAG, "state parameter is null or does not match");
						notifyError(new OAuthException("State parameter is null or does not match"));
						return;
					}

					String code = uri.getQueryParameter("code");
					if (!TextUtils.isEmpty(code)) {
						exchangeCode(code);
					} else {
						AppLogger.warn(LOG_TAG, "code parameter is null or empty");
						notifyError(new OAuthException("code parameter is null or empty"));
					}
				} else
					notifyDenied();
			}
		}
	}

	public OAuth2WebView(Context context) {
		super(context);
		// The cache must exist before initWebView, because the client it installs calls
		// parseCachedUri on every page event.
		this.uriCache = new ConnectionHelper();
		initWebView();
	}

	public OAuth2WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.uriCache = new ConnectionHelper();
		initWebView();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling triggers onCancelled, which calls notifyDenied, so detaching during an
		// exchange reports denial.
		cancelTokenTask();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(createWebViewClient());
	}

	protected OAuth2WebViewClient createWebViewClient() {
		return new OAuth2WebViewClient();
	}

	public void setUserAgentString(String userAgentString) {
		getSettings().setUserAgentString(userAgentString);
	}

	@Override
	public final void startAuthorization() {
		if (this.oauth2Params == null)
			throw new IllegalStateException("Call setOAuth2Params() first");
		// A new state is drawn on every start, so a redirect left over from an earlier attempt no
		// longer matches.
		this.state = generateState();

		if (!Patterns.WEB_URL.matcher(oauth2Params.getAuthorizationUrl()).matches()) {
			AppLogger.warn(LOG_TAG, "Invalid authorization url: " + oauth2Params.getAuthorizationUrl());
			notifyError(new OAuthException(getResources().getString(R.string.invalid_authorization_url_error)));
			return;
		}

		// The access token URL is checked only for the code flow, because only that flow posts to
		// it.
		if ("code".equals(oauth2Params.getResponseType())) {
			if (!Patterns.WEB_URL.matcher(oauth2Params.getAccessTokenUrl()).matches()) {
				AppLogger.warn(LOG_TAG, "Invalid authorization url: " + oauth2Params.getAccessTokenUrl());
				notifyError(new OAuthException(getResources().getString(R.string.invalid_access_token_url)));
				return;
			}
		}

		Uri.Builder builder = Uri.parse(oauth2Params.getAuthorizationUrl()).buildUpon();
		builder.appendQueryParameter("client_id", oauth2Params.getClientId());
		builder.appendQueryParameter("redirect_uri", oauth2Params.getRedirectUri());
		builder.appendQueryParameter("response_type", oauth2Params.getResponseType());
		builder.appendQueryParameter("scope", oauth2Params.getScope());
		builder.appendQueryParameter("state", state);

		// The URL loads only in the callback that follows cookie removal, so the provider page
		// opens without cookies from an earlier session.
		CookieUtils.create().removeAllCookies(CookieManager.getInstance(), new ValueCallback<Boolean>() {

			@Override
			public void onReceiveValue(Boolean removed) {
				onCookiesCleared(removed);
			}

			public void onCookiesCleared(Boolean removed) {
				loadUrl(builder.toString());
			}
		});
	}

	/**
	 * This is a hook for subclasses. It runs on the task's background thread while the form body
	 * is being built.
	 */
	protected void addTokenParams(Map paramMap) {
	}

	protected final void exchangeCode(String code) {
		// lastCode is never reset, so a given code is exchanged at most once per view, even across
		// restarts. A different code cancels any unfinished exchange before the new one starts.
		if (!code.equals(this.lastCode)) {
			this.lastCode = code;
			cancelTokenTask();
			executeTokenTask(code);
		}
	}

	private void executeTokenTask(String code) {
		tokenTask = new GetTokensTask(getContext(), code);
		// THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queueing
		// it behind them.
		tokenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void cancelTokenTask() {
		// A finished task is left alone, and cancel(true) may interrupt the worker thread while
		// its request is in progress.
		if (tokenTask != null
				&& tokenTask.getStatus() != android.os.AsyncTask.Status.FINISHED)
			tokenTask.cancel(true);
	}

	private Uri parseCachedUri(String uriString) {
		Uri uri = (Uri) this.uriCache.get(uriString);
		if (uri == null) {
			uri = Uri.parse(uriString);
			this.uriCache.put(uriString, uri);
		}

		return uri;
	}

	public OAuth2Params getOAuth2Params() {
		return this.oauth2Params;
	}

	/**
	 * validate() is called before the field is assigned, so if it throws, the previous params stay
	 * in place.
	 */
	public void setOAuth2Params(OAuth2Params oauth2Params) {
		oauth2Params.validate();
		this.oauth2Params = oauth2Params;
	}

	/**
	 * SHA-1 over the request params, the current time and a random long, encoded by Base64Codec.
	 * If the digest or charset is unavailable, it falls back to the current time in milliseconds
	 * as a decimal string.
	 */
	private String generateState() {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			Charset charset = Charset.forName("UTF-8");
			md.update(this.oauth2Params.getAuthorizationUrl().getBytes(charset));
			md.update(this.oauth2Params.getRedirectUri().getBytes(charset));
			md.update(this.oauth2Params.getResponseType().getBytes(charset));
			md.update(this.oauth2Params.getScope().getBytes(charset));
			md.update(Long.toString(System.currentTimeMillis()).getBytes(charset));
			// The time and the random long make each state differ, even when the params are
			// identical.
			md.update(Long.toString(RandomProvider.getRandom().nextLong()).getBytes(charset));
			byte[] digest = md.digest();
			return Base64Codec.encode(digest, false);
		} catch (UnsupportedCharsetException | NoSuchAlgorithmException e) {
			return Long.toString(System.currentTimeMillis());
		}
	}

}
