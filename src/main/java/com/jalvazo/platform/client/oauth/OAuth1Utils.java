/*
 * Produces OAuth 1.0 request signatures and the Authorization header that carries them, and also
 * offers nonce and timestamp helpers. buildAuthorizationHeader reads the clock once, writes the
 * key, token, timestamp and nonce fields, then calls buildSignature with that same timestamp.
 * buildSignature dispatches by method name to an HMAC-SHA1 signer or a plaintext joiner. The HMAC
 * path merges the URL's query parameters with the OAuth fields in a sorted map and builds the base
 * string from the method, the query-less escaped URL and the twice-escaped pairs, then signs it.
 * All members are static and keep no shared state.
 */
package com.jalvazo.platform.client.oauth;

import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.auth.oauth.OAuthHmacSigner;
import com.google.api.client.auth.oauth.OAuthParameters;
import com.google.api.client.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.util2.RandomProvider;

public abstract class OAuth1Utils {

    /**
     * Builds the OAuth 1.0 Authorization header value. The timestamp is read once here and passed
     * into the signature, so the header and the signed string carry the same value.
     * Every value is percent-encoded (RFC 5849 3.5.1), as the server decodes them before checking.
     */
    public static String buildAuthorizationHeader(String signatureMethod, String httpMethod, Uri url, String consumerKey, String consumerSecret, String token, String tokenSecret, String nonce, boolean isCallback) {
        // Fields are appended in a fixed order, each value in double quotes followed by a comma; a
        // null or empty key or token still yields its field, with an empty value.
        StringBuilder b = new StringBuilder(256);
        b.append("OAuth ");
        b.append("oauth_signature_method=\"").append(signatureMethod).append("\",");
        b.append("oauth_consumer_key=\"");
        if (!TextUtils.isEmpty(consumerKey)) {
            b.append(OAuthParameters.escape(consumerKey));
        }
        b.append("\",");
        b.append("oauth_token=\"");
        if (!TextUtils.isEmpty(token)) {
            b.append(OAuthParameters.escape(token));
        }

        // Reading the clock a second time could cross a second boundary and make the header and
        // the signed value differ.
        long timestamp = currentTimestamp();
        b.append("\",");
        b.append("oauth_timestamp=\"").append(timestamp);

        // The nonce field is left out entirely when the nonce is null or empty, which matches
        // signHmacSha1: it then leaves the nonce out of the base string too.
        if (!TextUtils.isEmpty(nonce)) {
            b.append("\",");
            b.append("oauth_nonce=\"").append(OAuthParameters.escape(nonce));
        }
        b.append("\",");

        // Final part: signature, and possibly "oauth_version"
        {
            String signature = buildSignature(signatureMethod, httpMethod, url, consumerKey, consumerSecret, token, tokenSecret, nonce, timestamp, isCallback);
            // HMAC-SHA1 signatures are Base64 and may contain '+', '/' or '=', and plaintext ones
            // contain '&', so escaping keeps them intact inside the quoted field.
            b.append("oauth_signature=\"").append(OAuthParameters.escape(signature)).append('"');
        }

        // oauth_version is added only with isCallback, the same condition under which signHmacSha1
        // puts it into the signed parameters, so the header and the base string agree.
        if (isCallback) {
            b.append(",oauth_version=\"").append("1.0").append('"');
        }
        return b.toString();
    }

    /**
     * A Java switch on a String throws NullPointerException for a null method name, and any name
     * other than the two handled falls through to the IllegalArgumentException. PLAINTEXT ignores
     * the URL, nonce and timestamp.
     */
    public static String buildSignature(String signatureMethod, String httpMethod, Uri url, String consumerKey, String consumerSecret, String token, String tokenSecret, String nonce, long timestamp, boolean isCallback) {
        switch (signatureMethod) {
            case "HMAC-SHA1":
                return signHmacSha1(httpMethod, url, consumerKey, consumerSecret, token, tokenSecret, nonce, timestamp, isCallback);
            case "PLAINTEXT":
                return plaintextSignature(consumerSecret, tokenSecret);
        }
        throw new IllegalArgumentException("Unsupported signature method: " + signatureMethod);
    }

    private static String signHmacSha1(String httpMethod, Uri uri, String consumerKey, String consumerSecret, String token, String tokenSecret, String nonce, long timestamp, boolean isCallback) {
        // First, get the (sorted) parameters
        Map<String, String> parameters = new TreeMap<>();
        // Android's getQueryParameter returns the decoded first value of a repeated name, so
        // duplicates collapse to one entry; the TreeMap keeps names in String order, which gives
        // the sorted order the base string needs.
        Set<String> paramNames = uri.getQueryParameterNames();
        for (String paramName : paramNames) {
            parameters.put(paramName, uri.getQueryParameter(paramName));
        }

        // Values already present in the URL's query win over the arguments; each OAuth field is
        // added only when absent, and the nonce and token only when they are also non-empty.
        if (!parameters.containsKey("oauth_consumer_key")) {
            parameters.put("oauth_consumer_key", consumerKey);
        }
        if (!TextUtils.isEmpty(nonce) && !parameters.containsKey("oauth_nonce")) {
            parameters.put("oauth_nonce", nonce);
        }
        if (!parameters.containsKey("oauth_signature_method")) {
            parameters.put("oauth_signature_method", "HMAC-SHA1");
        }
        if (!parameters.containsKey("oauth_timestamp")) {
            parameters.put("oauth_timestamp", Long.toString(timestamp));
        }
        if (!TextUtils.isEmpty(token) && !parameters.containsKey("oauth_token")) {
            parameters.put("oauth_token", token);
        }
        if (isCallback) {
            if (!parameters.containsKey("oauth_version")) {
                parameters.put("oauth_version", "1.0");
            }
        }

        StringBuilder encodedParams = new StringBuilder(256);
        encodedParams.append(httpMethod);
        encodedParams.append('&');
        // encodeBaseUrl drops the query, which is already represented by the sorted parameters, so
        // it does not appear twice in the base string.
        encodedParams.append(encodeBaseUrl(uri.toString()));
        encodedParams.append('&');

        // Example with pairs a=1 and b=x y: the tail becomes a%3D1%26b%3Dx%2520y, where the
        // separators are the once-escaped '=' and '&' and each name and value is escaped twice.
        boolean first = true;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (first) {
                first = false;
            } else {
                encodedParams.append("%26");
            }
            encodedParams.append(percentEncode(entry.getKey()));
            encodedParams.append("%3D");
            encodedParams.append(percentEncode(entry.getValue()));
        }

        // OAuthHmacSigner keys the HMAC with both secrets; a checked GeneralSecurityException is
        // rethrown unchecked, so callers need no try block.
        OAuthHmacSigner sign = new OAuthHmacSigner();
        sign.clientSharedSecret = consumerSecret;
        sign.tokenSharedSecret = tokenSecret;
        try {
            return sign.computeSignature(encodedParams.toString());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String plaintextSignature(String consumerSecret, String tokenSecret) {
        // TextUtils.isEmpty treats null as empty. Example: secret c with no token secret gives c&,
        // a token secret t alone gives &t, both give c&t, and neither gives an empty string.
        if (TextUtils.isEmpty(consumerSecret) && TextUtils.isEmpty(tokenSecret)) {
            return "";
        }
        if (TextUtils.isEmpty(consumerSecret)) {
            return "&" + tokenSecret;
        }
        if (TextUtils.isEmpty(tokenSecret)) {
            return consumerSecret + "&";
        }
        return consumerSecret + "&" + tokenSecret;
    }

    /**
     * RFC 5849 3.6 escaping (space as %20, only unreserved characters left). It is applied twice:
     * once for the normalized "name=value" pair (3.4.1.3.2) and once more because the whole
     * parameter string is escaped into the base string (3.4.1.1), so "2 q" becomes "2%2520q".
     */
    private static String percentEncode(String s) {
        return OAuthParameters.escape(OAuthParameters.escape(s));
    }

    public static String encodeBaseUrl(String url) {
        int i = url.indexOf('?');
        if (i != -1) {
            url = url.substring(0, i);
        }
        return OAuthParameters.escape(url);
    }

    /**
     * Hashes the identifier, the current milliseconds and a random long with SHA-1, then
     * Base64-encodes the 20-byte digest into 28 characters that may include '+', '/' and '='. A
     * null identifier throws NullPointerException at getBytes. If SHA-1 or UTF-8 is unavailable,
     * the current milliseconds are returned as text.
     */
    public static String generateNonce(String identifier) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            Charset charset = Charset.forName("UTF-8");
            digest.update(identifier.getBytes(charset));
            digest.update(Long.toString(System.currentTimeMillis()).getBytes(charset));
            digest.update(Long.toString(RandomProvider.getRandom().nextLong()).getBytes(charset));
            byte[] bytes = digest.digest();
            return Base64.encodeBase64String(bytes);
        } catch (NoSuchAlgorithmException | UnsupportedCharsetException e) {
            // Should never happen...
            return Long.toString(System.currentTimeMillis());
        }
    }

    /**
     * Whole seconds since the epoch, truncated: 12345678 ms gives 12345.
     */
    public static long currentTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }
}
