/*
 * Covers the calendar rows of a widget's settings. The first test gets a refresh token by posting
 * an authorization code to the OutsideStandIn server, then taps the calendar row twice: first with
 * no credentials, then with a stale access token plus that refresh token. It expects an error
 * toast, then a dialog listing two calendars, a save with a new access token and, after a tap, a
 * save of the chosen calendar. The second test sends a foreign redirect to the Google calendar
 * sign-in screen and checks that its code was left unredeemed.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.AbsListView;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2RedirectActivity;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

import encoding.Base64Codec;
import oauth.GoogleOAuthUrls;
import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 3: the calendar row of a widget's settings (in the device home) lists the linked Google account's calendars; a stale access token is refreshed and saved, the tapped calendar is saved for the device. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPreferenceTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void staleTokenRefreshedThenPickedCalendarSaved() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("cid", "secret")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            String refresh = signInRefreshToken(standIn);
            Activity home = SettingsRows.home();
            // Only cal is in the descriptor, so row 0 is the calendar row; cred holds the client
            // pair registered above and is where the row reads the account's tokens.
            String app = "{\"package\":\"cal\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
                    + "\"cred\":{\"id\":\"cred\",\"type\":\"object\",\"class\":\"calendar_credentials\",\"client_id\":\"cid\",\"client_secret\":\"secret\"},"
                    + "\"cal\":{\"id\":\"cal\",\"type\":\"object\",\"class\":\"calendar\"}}},\"settings_descriptor\":[{\"id\":\"cal\",\"title\":\"Calendar\"}]}";
            // No cred setting exists yet, so the tap ends in the default error toast instead of a
            // dialog.
            SettingsRows.tap(home, app, "{\"package\":\"cal\",\"uuid\":\"w\"}", 0); // the account not linked yet: refused, no list
            assertEquals(home.getString(com.jalvazo.platform.R.string.d_sky_error_default), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            SettingsRows.tap(home, app,
                    "{\"package\":\"cal\",\"uuid\":\"w\",\"settings\":{\"cred\":{\"email\":\"ann@example.com\",\"access_token\":\"stale\",\"refresh_token\":\""
                    + refresh + "\"}}}", 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The calendar list is the first AbsListView in the dialog's view tree.
            AbsListView list = AppSteps.first(dialog.getWindow().getDecorView(), AbsListView.class);
            // Calendars load in the background. The loop checks up to 100 times, 50 ms apart
            // (about 5 seconds in all), idling the main looper each round so posted results reach
            // the adapter.
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getCount());
            // The refresh of the stale token is saved before any calendar is chosen, so the first
            // service started from home carries credentials with a new access token.
            DeviceAppWidget refreshed = shadowOf(home).getNextStartedService().getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            assertNotEquals("stale", ((Map<?, ?>) refreshed.getSettings().get("cred")).get("access_token"));

            // Position 1 is the second calendar, expected to be named Holidays in the save that
            // follows.
            list.performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            DeviceAppWidget saved = shadowOf(home).getNextStartedService().getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            assertEquals("Holidays", ((Map<?, ?>) saved.getSettings().get("cal")).get("name"));
        } finally {
            standIn.stop();
        }
    }

    /** The account row's sign-in in the browser: a redirect whose state is not the one this sign-in sent is refused, its code is not exchanged and stays unspent at the provider. */
    @Test
    public void redirectWithForeignStateNotExchanged() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("cid", "secret")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            // calendar_credentials2 is the account row; its client pair matches the one
            // registered, and it asks for the email scope.
            String app = "{\"package\":\"cal\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"calendar_credentials2\":{\"id\":\"calendar_credentials2\","
                    + "\"type\":\"object\",\"class\":\"calendar_credentials2\",\"client_id\":\"cid\",\"client_secret\":\"secret\",\"scope\":\"email\"}}},"
                    + "\"settings_descriptor\":[{\"id\":\"calendar_credentials2\",\"title\":\"Account\"}]}";
            Activity signIn = Robolectric.buildActivity(GCLoginPreferenceActivity.class,
                    SettingsRows.tap(SettingsRows.home(), app, "{\"package\":\"cal\",\"uuid\":\"w\"}", 0)).setup().get();
            AppSteps.settle();
            signIn.findViewById(com.jalvazo.platform.R.id.login).performClick();
            ActivityController<OAuth2RedirectActivity> redirect = Robolectric.buildActivity(OAuth2RedirectActivity.class,
                    shadowOf(signIn).getNextStartedActivity()).setup();
            shadowOf(redirect.get()).getNextStartedActivity(); // the browser, left at the provider
            // a code from another authorization, under a state this sign-in did not send
            String state = Base64Codec.encode("{\"type_app\":\"Calendar\"}".getBytes(StandardCharsets.UTF_8), false);
            HttpURLConnection other = (HttpURLConnection) new URL(GoogleOAuthUrls.authV2Url + "?client_id=cid&redirect_uri=https://developer.example/redirect&state=" + Uri.encode(state)).openConnection();
            other.setInstanceFollowRedirects(false);
            Uri foreign = Uri.parse(other.getHeaderField("Location"));
            redirect.newIntent(new Intent(Intent.ACTION_VIEW, foreign));
            // The screen the redirect activity starts is built so it could act on the foreign
            // code.
            Robolectric.buildActivity(GCLoginPreferenceActivity.class, shadowOf(redirect.get()).getNextStartedActivity()).setup();
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // Waiting for AsyncTask's pool to drain gives any exchange the app began time to
            // finish before the code is redeemed below.
            AppSteps.until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            // An access_token in the reply shows the code was still redeemable, so the app did not
            // exchange it.
            assertTrue(AppSteps.call(new Request.Builder().url(standIn.baseUrl() + "/www.googleapis.com/oauth2/v4/token").post(new FormBody.Builder().add("grant_type", "authorization_code")
                    .add("client_id", "cid").add("client_secret", "secret").add("code", foreign.getQueryParameter("code")).build())).contains("access_token"));
        } finally {
            standIn.stop();
        }
    }

    /** The user's consent at the stand-in: an authorize code exchanged for tokens, as the sign-in screen does. */
    private static String signInRefreshToken(OutsideStandIn standIn) throws Exception {
        HttpURLConnection authorize = (HttpURLConnection) new URL(standIn.baseUrl()
                + "/accounts.google.com/o/oauth2/v2/auth?client_id=cid&redirect_uri=http://localhost/cb").openConnection();
        authorize.setInstanceFollowRedirects(false);
        // Location is read with redirects off; the regex keeps the text between code= and the next
        // '&'.
        String code = authorize.getHeaderField("Location").replaceAll(".*code=([^&]*).*", "$1");
        HttpURLConnection exchange = (HttpURLConnection) new URL(standIn.baseUrl() + "/www.googleapis.com/oauth2/v4/token").openConnection();
        exchange.setDoOutput(true);
        try (OutputStream out = exchange.getOutputStream()) {
            out.write(("grant_type=authorization_code&client_id=cid&client_secret=secret&code=" + code).getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the Scanner return the whole JSON reply at once, from which only
        // refresh_token is kept.
        return new JSONObject(new Scanner(exchange.getInputStream()).useDelimiter("\\A").next()).getString("refresh_token");
    }
}
