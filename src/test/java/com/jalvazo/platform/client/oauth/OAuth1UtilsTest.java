/*
 * Checks OAuth1Utils against google-oauth-client: an HMAC-SHA1 signature for a POST whose query
 * holds percent-encoded text must equal the one OAuthParameters computes from the same inputs. A
 * PLAINTEXT Authorization header must also carry both secrets as its signature.
 */
package com.jalvazo.platform.client.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.api.client.auth.oauth.OAuthHmacSigner;
import com.google.api.client.auth.oauth.OAuthParameters;
import com.google.api.client.http.GenericUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signature OAuth1Utils builds matches google-oauth-client's RFC 5849 signer. */
@RunWith(RobolectricTestRunner.class)
public class OAuth1UtilsTest {

    @Test
    public void hmacSignatureMatchesReferenceSigner() throws Exception {
        String url = "https://api.example/1.1/statuses/update.json?include_entities=true&status=Hello%20Ladies%20%2B%20Gentlemen%2C%20a%20signed%20OAuth%20request%21";
        // The secrets hold '*' and '~' and the nonce holds a space, characters percent-encoding
        // handles differently, so a wrong escaping rule changes the signature.
        String signature = OAuth1Utils.buildSignature("HMAC-SHA1", "POST", Uri.parse(url), "ck", "cs*", "tok", "ts~", "n o", 1318622958L, true);

        OAuthHmacSigner signer = new OAuthHmacSigner();
        signer.clientSharedSecret = "cs*";
        signer.tokenSharedSecret = "ts~";
        OAuthParameters reference = new OAuthParameters();
        reference.signer = signer;
        reference.consumerKey = "ck";
        reference.token = "tok";
        reference.nonce = "n o";
        reference.timestamp = "1318622958";
        reference.version = "1.0";
        reference.computeSignature("POST", new GenericUrl(url));
        assertEquals(reference.signature, signature);

        String header = OAuth1Utils.buildAuthorizationHeader("PLAINTEXT", "GET", Uri.parse(url), "ck", "c&s", "tok", "t", "n", false);
        // The '&' inside the consumer secret and the separator before the token secret both appear
        // as %26: "c&s" and "t" give c%26s%26t.
        assertTrue(header, header.contains("oauth_signature=\"c%26s%26t\""));
    }
}
