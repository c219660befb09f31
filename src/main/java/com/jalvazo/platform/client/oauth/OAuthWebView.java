package com.jalvazo.platform.client.oauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvazo.platform.client.RequestResult;

import java.io.IOException;

import app.util2.AppLogger;
import com.google.api.client.auth.oauth.OAuthGetAccessToken;
import com.google.api.client.auth.oauth.OAuthAuthorizeTemporaryTokenUrl;
import com.google.api.client.auth.oauth.OAuthHmacSigner;
import com.google.api.client.auth.oauth.OAuthGetTemporaryToken;
import com.google.api.client.auth.oauth.OAuthCredentialsResponse;
import com.google.api.client.http.javanet.NetHttpTransport;

/**
 * The main OAuth1 webview implementation. It allows bootstrapping the oauth authentication flow that displays the standard oauth authorization page and allows
 * consumers to handle the results for further processing. The provided OAuthParams must contain all information required to perform the oauth handshake so the
 * user token will be returned which can be used in the real api once this webview is closed. See the {@link OAuthParams} for more information on
 * how to setup the webview for oauth.
 */
public class OAuthWebView extends OAuthWebViewBase {

    /**
     * One signer is shared by both tasks. It carries the client secret and the current token
     * secret from the request-token step into the access-token step. Both steps must therefore run
     * on the same view instance.
     */
    private final OAuthHmacSigner tokenStore = new OAuthHmacSigner();

    /**
     * This is null until setOAuthParams is called. startAuthorization refuses to run before that,
     * and the WebViewClient reads it on every navigation.
     */
    private OAuthParams oauthParams;

    private PreProcessTokenTask preProcessTask;

    private ProcessTokenTask processTask;

    public OAuthWebView(Context context) {
        super(context);
        setupWebView();
    }

    /**
     * Cancels the pre-process task if running
     */
    private void cancelPreProcessTask() {
        // Only a task that has not finished is cancelled. cancel(true) may interrupt its thread,
        // and a cancelled AsyncTask never reaches onPostExecute.
        if (preProcessTask != null && preProcessTask.getStatus() != AsyncTask.Status.FINISHED) {
            preProcessTask.cancel(true);
        }
    }

    /**
     * Cancels the process task if running
     */
    private void cancelProcessTask() {
        if (processTask != null && processTask.getStatus() != AsyncTask.Status.FINISHED) {
            processTask.cancel(true);
        }
    }

    /**
     * Starts the pre-process task that will obtain the temporary request Token
     */
    private void startPreProcessTask() {
        // The key and secret are copied into the task. The request-token, authorization and
        // redirect URLs are still read from oauthParams when it runs.
        preProcessTask = new PreProcessTokenTask(oauthParams.getConsumerKey(), oauthParams.getConsumerSecret());
        // THREAD_POOL_EXECUTOR runs the task in parallel, so it is not queued behind other
        // AsyncTasks on the serial default executor.
        preProcessTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Initiates and starts the {@link ProcessTokenTask} if the user has accepted it
     */
    private void startProcessTask(Uri callBackUri) {
        // process temporary token - requires the response uri
        processTask = new ProcessTokenTask(callBackUri);
        processTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Setup webview required properties<br>
     * <li>javascript enabled
     * <li>client listener
     */
    private void setupWebView() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(createWebViewClient());
    }

    @Override
    public void startAuthorization() {
        if (oauthParams == null) {
            throw new IllegalStateException("Call setOAuthParams() first");
        }

        // A running request-token task is cancelled first, so repeated calls leave at most one in
        // flight.
        cancelPreProcessTask();
        startPreProcessTask();
    }

    /**
     * Creates the default {@link WebViewClient} that intercepts the redirect uri of the oauth flow
     *
     * @return the instance
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                notifyPageFinished();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                notifyPageStarted();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a prefix match: any URL starting with the redirect URI is handled here,
                // whatever its query. Denial is checked before the token, so a redirect carrying
                // both is treated as denied. A matching URL with neither parameter falls through
                // to normal loading.
                if (url.startsWith(oauthParams.getRedirectUri())) {
                    Uri uri = Uri.parse(url);

                    if (!TextUtils.isEmpty(uri.getQueryParameter("denied"))) {
                        // the user denied the authorization
                        notifyDenied();
                        return true;
                    }

                    if (!TextUtils.isEmpty(uri.getQueryParameter("oauth_token"))) {
                        notifyAuthorized();
                        // process temporary token - requires the response uri (query params)
                        startProcessTask(uri);
                        // Returning true stops the WebView from loading the redirect URI, which
                        // need not point to a real page.
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Both tasks are cancelled on detach, so no result is delivered to a view that has left
        // the window.
        cancelPreProcessTask();

        cancelProcessTask();
    }

    /**
     * Sets the required oauth params to start the authorization with
     *
     * @param params the auth parms
     * @throws IllegalStateException when not all params are set
     */
    public void setOAuthParams(OAuthParams params) {
        // validate() runs before the assignment, so invalid params throw and the previous params
        // stay in effect.
        params.validate();
        this.oauthParams = params;
    }

    /**
     * Request a new temporary (not yet authorized) temporary token that is required to request the authorization of the user. When successful the result will
     * be a url that can be used to launch the authorization activity in a webview or browser.
     */
    private final class PreProcessTokenTask extends AsyncTask {

        private final String tag = "PreProcessTokenTask";

        private final String consumerKey;

        private final String consumerSecret;

        PreProcessTokenTask(String consumerKey, String consumerSecret) {
            super();
            this.consumerKey = consumerKey;
            this.consumerSecret = consumerSecret;
        }

        /**
         * Request the token
         */
        protected RequestResult<String> fetchRequestToken(Void... unused) {
            // The name is for logs. It stays on the pooled thread after the task ends.
            Thread.currentThread().setName("PreProcessTokenTask");

            // These failures are returned as results rather than thrown, so
            // handleRequestTokenResult reports them to the listener.
            if (TextUtils.isEmpty(consumerKey)) {
                return new RequestResult<>(new Exception("consumer_key is null or invalid"));
            }

            if (TextUtils.isEmpty(consumerSecret)) {
                return new RequestResult<>(new Exception("consumer_secret is null or invalid"));
            }

            // No temporary token exists yet, so the token secret is cleared and the request is
            // signed with the client secret alone.
            tokenStore.clientSharedSecret = consumerSecret;
            tokenStore.tokenSharedSecret = null;

            try {
                OAuthGetTemporaryToken client = new OAuthGetTemporaryToken(oauthParams.getRequestTokenUrl());
                client.transport = new NetHttpTransport();
                client.signer = tokenStore;
                client.consumerKey = consumerKey;
                client.callback = oauthParams.getRedirectUri();

                OAuthCredentialsResponse token = client.execute();

                // update the secret
                tokenStore.tokenSharedSecret = token.tokenSecret;

                OAuthAuthorizeTemporaryTokenUrl authRequest = new OAuthAuthorizeTemporaryTokenUrl(oauthParams.getAuthorizationUrl());
                // The authorization URL carries the temporary token, so the user's consent is
                // bound to that token.
                authRequest.temporaryToken = token.token;

                return new RequestResult<>(authRequest.build());
            } catch (IOException e) {
                return new RequestResult<>(e);
            }
        }

        /**
         * Process the token result. Might notify listener about any error
         */
        protected void handleRequestTokenResult(RequestResult<String> result) {
            // An empty URL also counts as failure. In that case result.exception can be null when
            // it is logged.
            if (result.exception != null || TextUtils.isEmpty(result.result)) {
                AppLogger.warnWithCause(tag, "onPostExecute()", result.exception);

                Context context = getContext();
                // Errors are reported only while the view is attached. On success, the URL is
                // loaded without this check.
                if (context != null && isAttached()) {
                    // authorization error message
                    notifyError(new OAuthException(context.getString(2132017191)));
                }
                return;
            }

            loadUrl(result.result);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return this.fetchRequestToken();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onPostExecute(Object result) {
            this.handleRequestTokenResult((RequestResult) result);
        }
    }

    /**
     * Exchanges the temporary token and the verifier of the callback uri for the access token
     */
    private final class ProcessTokenTask extends AsyncTask {

        private final String tag = "ProcessTokenTask";

        private final Uri callbackUri;

        ProcessTokenTask(Uri callbackUri) {
            super();
            this.callbackUri = callbackUri;
        }

        /**
         * generate access token
         */
        protected RequestResult<OAuthToken> fetchAccessToken(Void... unused) {
            Thread.currentThread().setName("ProcessTokenTask");

            // oauth_token was checked to be non-empty before this task started. oauth_verifier was
            // not checked and may be null.
            final String oauthToken = callbackUri.getQueryParameter("oauth_token");
            final String oauthVerifier = callbackUri.getQueryParameter("oauth_verifier");

            // Only the client secret is set here. tokenSharedSecret must still hold the temporary
            // secret from PreProcessTokenTask.
            tokenStore.clientSharedSecret = oauthParams.getConsumerSecret();

            OAuthGetAccessToken client = new OAuthGetAccessToken(oauthParams.getAccessTokenUrl());
            client.transport = new NetHttpTransport();
            client.temporaryToken = oauthToken;
            client.signer = tokenStore;
            client.consumerKey = oauthParams.getConsumerKey();
            client.verifier = oauthVerifier;

            try {
                OAuthCredentialsResponse token = client.execute();

                // update the secret
                tokenStore.tokenSharedSecret = token.tokenSecret;

                return new RequestResult<>(new OAuthToken(token.token, token.tokenSecret));
            } catch (IOException e) {
                return new RequestResult<>(e);
            }
        }

        /**
         * update the access token or return an error
         */
        protected void handleAccessTokenResult(RequestResult<OAuthToken> result) {
            Context context = getContext();
            // When the view is detached, nothing is delivered: neither the error nor the success
            // callback.
            if (context == null || !isAttached()) {
                return;
            }

            if (result.exception != null) {
                AppLogger.warnWithCause(tag, "onPostExecute()", result.exception);
                // authorization error message
                notifyError(new OAuthException(context.getString(2132017191)));
                return;
            }

            // The listener receives an OAuthToken through onResult.
            notifySuccess(result.result);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return this.fetchAccessToken();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onPostExecute(Object result) {
            this.handleAccessTokenResult((RequestResult) result);
        }
    }
}
