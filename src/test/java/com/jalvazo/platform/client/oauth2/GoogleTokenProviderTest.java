/*
 * Runs Google token handling against an OutsideStandIn server. A refresh token is first obtained
 * by posting an authorization code. The provider that ProviderFactory returns for the v2 authorize
 * URL must then refuse a refresh with the wrong client secret and refresh with the right one,
 * keeping the refresh token. It must also validate the new token and report it invalid once
 * revoked.
 */
package com.jalvazo.platform.client.oauth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.jalvazo.platform.client.RequestResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import oauth.GoogleOAuthUrls;
import outside.OutsideStandIn;

/** Google sign-in's token jobs (refresh, validate, revoke) through the provider the sign-in screens look up. */
@RunWith(RobolectricTestRunner.class)
public class GoogleTokenProviderTest {

    @Test
    public void refreshValidateRevoke() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("cid", "secret")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            // The user's consent: the stand-in's authorize step answers a code, exchanged for tokens.
            HttpURLConnection authorize = (HttpURLConnection) new URL(standIn.baseUrl()
                    + "/accounts.google.com/o/oauth2/v2/auth?client_id=cid&redirect_uri=http://localhost/cb").openConnection();
            // Redirects are not followed, so the Location header holding the redirect address with
            // its code can be read. The regex keeps what follows code= up to the next '&', e.g.
            // ...cb?code=abc&state=s gives abc.
            authorize.setInstanceFollowRedirects(false);
            String code = authorize.getHeaderField("Location").replaceAll(".*code=([^&]*).*", "$1");
            HttpURLConnection exchange = (HttpURLConnection) new URL(standIn.baseUrl() + "/www.googleapis.com/oauth2/v4/token").openConnection();
            exchange.setDoOutput(true);
            try (OutputStream out = exchange.getOutputStream()) {
                out.write(("grant_type=authorization_code&client_id=cid&client_secret=secret&code=" + code).getBytes(StandardCharsets.UTF_8));
            }
            // A Scanner delimited by \A returns the whole response body as one token.
            String refresh = new JSONObject(new Scanner(exchange.getInputStream()).useDelimiter("\\A").next()).getString("refresh_token");

            TokenProvider provider = ProviderFactory.providerFor(GoogleOAuthUrls.authV2Url);
            HttpRequestFactory factory = new NetHttpTransport().createRequestFactory();
            assertNotNull(provider.refreshToken(factory, "cid", "wrong", refresh).exception);
            RequestResult result = provider.refreshToken(factory, "cid", "secret", refresh);
            OAuth2Token token = (OAuth2Token) result.result;
            assertEquals(refresh, token.getRefreshToken());
            // checkToken answers null for a live token; after revokeToken the same check must
            // answer non-null.
            assertNull(provider.checkToken(factory, token));

            provider.revokeToken(factory, "cid", "secret", token);
            assertNotNull(provider.checkToken(factory, token));
        } finally {
            standIn.stop();
        }
    }
}
