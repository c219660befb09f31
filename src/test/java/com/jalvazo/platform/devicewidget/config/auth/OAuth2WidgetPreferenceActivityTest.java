/*
 * Exercises the generic OAuth 2 row through its real activities. Tapping the row opens
 * OAuth2WidgetPreferenceActivity; its sign-in starts OAuth2RedirectActivity, which sends the user
 * to the browser, and the browser's redirect comes back to that same activity as a new intent. The
 * tests follow the chain by pulling each started activity or service from Robolectric's shadows
 * and building it by hand. They read saves through nextSave and ask the OutsideStandIn server's
 * tokeninfo whether a token is live. Tests that reach the provider start their own server and stop
 * it in finally; the cloud is shared by the class.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import encoding.Base64Codec;
import oauth.GoogleOAuthUrls;
import okhttp3.FormBody;
import okhttp3.Request;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.jalvazo.platform.client.OutsideHosts;
import outside.OutsideStandIn;

/** Job 2: the OAuth 2 row opens the sign-in screen; the browser's redirect comes back through OAuth2RedirectActivity, the code is exchanged for a token that is saved for the device; reopened with an expired token the row refreshes it; signing out revokes it. */
@RunWith(RobolectricTestRunner.class)
public class OAuth2WidgetPreferenceActivityTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void signInThroughRedirectThenSignOutRevokes() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("cid", "cs")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            // The _client_id and _client_secret match the pair registered above, and the two
            // _access_token_req_auth flags put them in the token request's body instead of a
            // header.
            String app = "{\"package\":\"yt\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"auth\":{\"id\":\"auth\",\"type\":\"object\","
                    + "\"class\":\"oauth2_auth\",\"_authorization_url\":\"" + GoogleOAuthUrls.authUrl + "\",\"_access_token_url\":\""
                    + OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token") + "\",\"_response_type\":\"code\",\"_redirect_uri\":"
                    + "\"https://developer.example/redirect\",\"_client_id\":\"cid\",\"_client_secret\":\"cs\",\"_scope\":\"email\","
                    + "\"_access_token_req_auth_in_header\":false,\"_access_token_req_auth_in_body\":true}}},\"settings_descriptor\":[{\"id\":\"auth\",\"title\":\"Account\"}]}";
            Activity home = SettingsRows.home();
            // The widget carries no settings, so the screen starts signed out.
            Intent open = SettingsRows.tap(home, app, "{\"package\":\"yt\",\"uuid\":\"w1\"}", 0);
            Activity signIn = Robolectric.buildActivity(OAuth2WidgetPreferenceActivity.class, open).setup().get();
            AppSteps.settle();
            assertTrue(signIn.findViewById(2131362126).isShown()); // signed out: the sign-in panel
            signIn.findViewById(2131362126).performClick();

            // The sign-in does not open the browser itself: it starts OAuth2RedirectActivity, and
            // that activity's own next started intent is the ACTION_VIEW for the authorize page.
            ActivityController<OAuth2RedirectActivity> redirect = Robolectric.buildActivity(OAuth2RedirectActivity.class,
                    shadowOf(signIn).getNextStartedActivity()).setup();
            Intent browser = shadowOf(redirect.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // the browser: the user consents at the provider, which sends it back to the redirect address
            HttpURLConnection consent = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
            // With redirects off, the provider's answer is read rather than followed: its Location
            // is the redirect address carrying the code and state.
            consent.setInstanceFollowRedirects(false);
            // The redirect is delivered with newIntent to the redirect activity already created,
            // as a returning browser would; that activity must then finish and start the
            // preference screen again.
            redirect.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(consent.getHeaderField("Location"))));
            assertTrue(redirect.get().isFinishing());

            Activity back = Robolectric.buildActivity(OAuth2WidgetPreferenceActivity.class, shadowOf(redirect.get()).getNextStartedActivity()).setup().get();
            // The exchange saved a map under auth; its access token must be known to the server as
            // Ann's, checked through tokeninfo.
            Map<?, ?> saved = (Map<?, ?>) nextSave().get("auth");
            String token = (String) saved.get("access_token");
            assertNotNull(token);
            assertTrue(back.findViewById(2131362127).isShown()); // signed in: the panel with the sign-out
            assertTrue(AppSteps.call(new Request.Builder().url(standIn.baseUrl() + "/www.googleapis.com/oauth2/v3/tokeninfo?access_token=" + token)).contains("ann@example.com"));

            // the token's lifetime ends at the provider: reopening the row checks it, refreshes it there and saves the new one
            standIn.expire(token);
            back.finish();
            // reopen passes the saved map back as the widget's setting, so the screen sees the
            // expired access token with a working refresh token. The new save must hold a
            // different access token and the same refresh token.
            back = reopen(home, app, saved);
            Map<?, ?> refreshed = (Map<?, ?>) nextSave().get("auth");
            System.out.println("Refreshed: " + refreshed);
            assertTrue(!token.equals(refreshed.get("access_token")) && saved.get("refresh_token").equals(refreshed.get("refresh_token")));
            String info = standIn.baseUrl() + "/www.googleapis.com/oauth2/v3/tokeninfo?access_token=" + refreshed.get("access_token");
            assertTrue(AppSteps.call(new Request.Builder().url(info)).contains("ann@example.com"));

            // a refresh token the provider refuses: the user is told, and the sign-in is taken off the widget
            Map<Object, Object> refused = new java.util.HashMap<>(saved);
            refused.put("refresh_token", "wrong");
            // The screen is finished at once; the refused refresh must still produce a save with
            // the auth setting removed, plus a toast with the error string.
            reopen(home, app, refused).finish();
            Map<?, ?> left = nextSave();
            System.out.println("Refused refresh: " + ShadowToast.getTextOfLatestToast() + ", settings " + left);
            assertEquals(home.getString(2132017191), ShadowToast.getTextOfLatestToast());
            assertNull(left.get("auth"));

            // Sign-out is clicked on the screen reopened with the refreshed token. Revocation is
            // not awaited here, so the check polls tokeninfo for that token until the server
            // reports invalid_token.
            back.findViewById(2131362127).performClick(); // sign out
            AppSteps.until(() -> {
                try {
                    return AppSteps.call(new Request.Builder().url(info)).contains("invalid_token");
                } catch (java.io.IOException e) {
                    return false;
                }
            });
        } finally {
            standIn.stop();
        }
    }

    /** Job 2: a redirect whose state is not the one this sign-in sent is refused: its code is not exchanged, it stays unspent at the provider. */
    @Test
    public void redirectWithForeignStateNotExchanged() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("cid", "cs")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            String app = "{\"package\":\"yt\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"auth\":{\"id\":\"auth\",\"type\":\"object\","
                    + "\"class\":\"oauth2_auth\",\"_authorization_url\":\"" + GoogleOAuthUrls.authUrl + "\",\"_access_token_url\":\""
                    + OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token") + "\",\"_response_type\":\"code\",\"_redirect_uri\":"
                    + "\"https://developer.example/redirect\",\"_client_id\":\"cid\",\"_client_secret\":\"cs\",\"_scope\":\"email\","
                    + "\"_access_token_req_auth_in_header\":false,\"_access_token_req_auth_in_body\":true}}},\"settings_descriptor\":[{\"id\":\"auth\",\"title\":\"Account\"}]}";
            Activity signIn = Robolectric.buildActivity(OAuth2WidgetPreferenceActivity.class,
                    SettingsRows.tap(SettingsRows.home(), app, "{\"package\":\"yt\",\"uuid\":\"w1\"}", 0)).setup().get();
            AppSteps.settle();
            signIn.findViewById(2131362126).performClick();
            ActivityController<OAuth2RedirectActivity> redirect = Robolectric.buildActivity(OAuth2RedirectActivity.class,
                    shadowOf(signIn).getNextStartedActivity()).setup();
            shadowOf(redirect.get()).getNextStartedActivity(); // the browser, left at the provider
            // a code from another authorization, under a state this sign-in did not send
            String state = Base64Codec.encode("{\"type_app\":\"YouTube\"}".getBytes(StandardCharsets.UTF_8), false);
            HttpURLConnection other = (HttpURLConnection) new URL(GoogleOAuthUrls.authUrl + "?client_id=cid&redirect_uri=https://developer.example/redirect&state=" + Uri.encode(state)).openConnection();
            other.setInstanceFollowRedirects(false);
            Uri foreign = Uri.parse(other.getHeaderField("Location"));
            // The foreign redirect reaches the redirect activity as a new intent, and the screen
            // it starts is built so any exchange it would run gets its chance.
            redirect.newIntent(new Intent(Intent.ACTION_VIEW, foreign));
            Robolectric.buildActivity(OAuth2WidgetPreferenceActivity.class, shadowOf(redirect.get()).getNextStartedActivity()).setup();
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // The wait ends once AsyncTask's pool has no running or queued work, so any exchange
            // the app started has finished before the code is tried.
            AppSteps.until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            // The test redeems the foreign code itself; getting an access_token back shows the app
            // never did.
            assertTrue(AppSteps.call(new Request.Builder().url(standIn.baseUrl() + "/www.googleapis.com/oauth2/v4/token").post(new FormBody.Builder().add("grant_type", "authorization_code")
                    .add("client_id", "cid").add("client_secret", "cs").add("code", foreign.getQueryParameter("code")).build())).contains("access_token"));
        } finally {
            standIn.stop();
        }
    }

    /** Job 2: the sign-in screen turned (recreated from its saved state) still shows the sign-in panel. */
    @Test
    public void signInScreenSurvivesRecreation() throws Exception {
        String app = "{\"package\":\"yt\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"auth\":{\"id\":\"auth\",\"type\":\"object\","
                + "\"class\":\"oauth2_auth\",\"_authorization_url\":\"" + GoogleOAuthUrls.authUrl + "\",\"_access_token_url\":\""
                + OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token") + "\",\"_response_type\":\"code\",\"_redirect_uri\":"
                + "\"https://developer.example/redirect\",\"_client_id\":\"cid\",\"_client_secret\":\"cs\",\"_scope\":\"email\","
                + "\"_access_token_req_auth_in_header\":false,\"_access_token_req_auth_in_body\":true}}},\"settings_descriptor\":[{\"id\":\"auth\",\"title\":\"Account\"}]}";
        Intent open = SettingsRows.tap(SettingsRows.home(), app, "{\"package\":\"yt\",\"uuid\":\"w1\"}", 0);
        ActivityController<OAuth2WidgetPreferenceActivity> screen = Robolectric.buildActivity(OAuth2WidgetPreferenceActivity.class, open).setup();
        AppSteps.settle();
        // recreate() destroys the screen and builds a new one from its saved instance state.
        screen.recreate();
        AppSteps.settle();
        assertTrue(screen.get().findViewById(2131362126).isShown());
    }

    /** The widget's settings in the next save that a screen sends to the device. */
    private static Map<?, ?> nextSave() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, and the || stops it from
        // pulling another service once one is held.
        Intent[] save = new Intent[1];
        AppSteps.until(() -> save[0] != null || (save[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // The intent comes from the application's started services, so a save started by any
        // screen counts; only the parcelled widget's settings map is returned.
        return ((DeviceAppWidget) save[0].getParcelableExtra(WidgetManagerService.EXTRA_WIDGET)).getSettings();
    }

    /** Opens the widget's OAuth 2 row again, the device holding `auth` as the row's setting. */
    private static Activity reopen(Activity home, String app, Map<?, ?> auth) throws InterruptedException {
        // Gson writes the map back as JSON, so the reopened row sees whatever auth object the
        // caller passes, including a changed refresh token.
        String widget = "{\"package\":\"yt\",\"uuid\":\"w1\",\"settings\":{\"auth\":" + new com.google.gson.Gson().toJson(auth) + "}}";
        Activity screen = Robolectric.buildActivity(OAuth2WidgetPreferenceActivity.class, SettingsRows.tap(home, app, widget, 0)).setup().get();
        AppSteps.settle();
        return screen;
    }
}
