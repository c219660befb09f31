/*
 * Signs each outgoing google-http-client request with an OAuth 1 Authorization header. The Builder
 * collects the consumer credentials, an optional token pair and the signature method. build()
 * returns an initializer that attaches a new signer interceptor to each request as it is
 * initialized. The signer builds the header just before execution, using the final URL and method.
 * If signing fails, the signer can retry once with PLAINTEXT; otherwise the failure reaches the
 * caller as an IOException from the request.
 */
package app.jalvazo.net;

import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.util2.AppLogger;
import com.jalvazo.platform.client.oauth.OAuth1Utils;

public class OAuthRequestInitializer implements HttpRequestInitializer {

    private final String signatureMethod;
    private final String consumerKey;
    private final String consumerSecret;
    private final String token;
    private final String tokenSecret;
    /**
     * When true, a signing failure with HMAC-SHA1 is retried with PLAINTEXT instead of failing the
     * request.
     */
    private final boolean plaintextFallback;

    public static final class Builder {

        private String consumerKey;
        private String consumerSecret;
        private boolean plaintextFallback;
        private String token;
        private String tokenSecret;
        private String signatureMethod;

        /**
         * The signature method, consumer key and consumer secret must be non-empty. The token and
         * token secret may stay null, and the fallback defaults to false.
         */
        public OAuthRequestInitializer build() {
            if (TextUtils.isEmpty(signatureMethod)) {
                throw new IllegalStateException("Call setSignatureMethod() first");
            }
            if (TextUtils.isEmpty(consumerKey)) {
                throw new IllegalStateException("Call setConsumerKey() first");
            }
            if (TextUtils.isEmpty(consumerSecret)) {
                throw new IllegalStateException("Call setConsumerSecret() first");
            }
            return new OAuthRequestInitializer(signatureMethod, consumerKey, consumerSecret, token, tokenSecret, plaintextFallback);
        }

        public Builder consumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
            return this;
        }

        public Builder consumerSecret(String consumerSecret) {
            this.consumerSecret = consumerSecret;
            return this;
        }

        public Builder plaintextFallback(boolean plaintextFallback) {
            this.plaintextFallback = plaintextFallback;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder tokenSecret(String tokenSecret) {
            this.tokenSecret = tokenSecret;
            return this;
        }

        public Builder signatureMethod(String signatureMethod) {
            this.signatureMethod = signatureMethod;
            return this;
        }

        public Builder() {
        }
    }

    /**
     * As an inner class it reads the outer initializer's final credentials, and a new one is
     * created for each request.
     */
    private final class OAuthSigner implements HttpExecuteInterceptor, HttpUnsuccessfulResponseHandler {

        @Override
        public void intercept(HttpRequest request) throws IOException {
            // The full URL string, including its query, is passed to the header builder as a Uri,
            // and the nonce is generated from the same string.
            String url = request.getUrl().toString();
            try {
                request.getHeaders().setAuthorization(OAuth1Utils.buildAuthorizationHeader(
                        signatureMethod, request.getRequestMethod(), Uri.parse(url), consumerKey,
                        consumerSecret, token, tokenSecret,
                        OAuth1Utils.generateNonce(url), true));
            } catch (IllegalStateException e) {
                // The fallback runs only when it is enabled and the method is exactly "HMAC-SHA1".
                // If the fallback fails too, its exception is wrapped in an IOException, which
                // ends the request.
                if (plaintextFallback && "HMAC-SHA1".equals(signatureMethod)) {
                    AppLogger.warnWithCause(
                            "OAuthHttpRequestInitializer",
                            "Failed to sign request with HMAC-SHA1. Falling back to PLAINTEXT", e);
                    try {
                        request.getHeaders().setAuthorization(OAuth1Utils.buildAuthorizationHeader(
                                "PLAINTEXT", request.getRequestMethod(), Uri.parse(url), consumerKey,
                                consumerSecret, token, tokenSecret,
                                OAuth1Utils.generateNonce(url), true));
                    } catch (IllegalStateException fallbackError) {
                        throw new IOException(fallbackError);
                    }
                } else {
                    throw new IOException(e);
                }
            }
        }

        /**
         * Returning false means no retry after an unsuccessful response, and initialize registers
         * this object only as the execute interceptor.
         */
        @Override
        public boolean handleResponse(HttpRequest request, HttpResponse response, boolean retry) {
            return false;
        }
    }

    /**
     * Private, so instances come only from Builder.build() after its checks.
     */
    private OAuthRequestInitializer(String signatureMethod, String consumerKey, String consumerSecret, String token, String tokenSecret, boolean plaintextFallback) {
        this.signatureMethod = signatureMethod;
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.token = token;
        this.tokenSecret = tokenSecret;
        this.plaintextFallback = plaintextFallback;
    }

    @Override
    public void initialize(HttpRequest request) {
        // setInterceptor replaces any execute interceptor already set on the request.
        request.setInterceptor(new OAuthSigner());
    }
}
