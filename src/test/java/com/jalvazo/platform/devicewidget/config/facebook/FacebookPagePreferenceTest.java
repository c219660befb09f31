/*
 * Checks the Facebook page setting row against OutsideStandIn, a local server started per test
 * with a client, a signed-in account and two pages. The test first gets an access token from it
 * through an authorize redirect and a code exchange, then puts that token in the widget's auth
 * setting and taps the page row. That row opens a dialog with a search box and a result list. An
 * empty query must leave the list empty, "bakery" must match one of the two pages, and clicking it
 * must start WidgetManagerService with that page's title saved.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.widget.SearchView;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 5: the Facebook page row of a widget's settings (in the device home) searches Graph with the signed-in token; an empty search finds nothing, an unmatched page is left out; a picked page is saved for the device. */
@RunWith(RobolectricTestRunner.class)
public class FacebookPagePreferenceTest {
    /**
     * An auth object of class facebook_auth and a page object of class fb_page; only page is in
     * the descriptor, so row 0 is the page row and auth travels as a setting alone.
     */
    private static final String APP = "{\"package\":\"fb\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"auth\":{\"id\":\"auth\",\"type\":\"object\",\"class\":\"facebook_auth\"},"
            + "\"page\":{\"id\":\"page\",\"type\":\"object\",\"class\":\"fb_page\"}}},\"settings_descriptor\":[{\"id\":\"page\",\"title\":\"Page\"}]}";

    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void searchWithTokenAndPickPage() throws Exception {
        // Each builder call returns the server, so the chain registers client app with its secret,
        // signs in account 7 and adds pages 11 and 12; only Corner Bakery contains "bakery".
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("app", "secret")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"))
                .addPage("11", "Corner Bakery", "Food").addPage("12", "City Library", "Education");
        try {
            Activity home = SettingsRows.home();
            // The token is fetched first so the widget json already holds auth.access_token when
            // the picker searches with it.
            SettingsRows.tap(home, APP, "{\"package\":\"fb\",\"uuid\":\"w1\",\"settings\":{\"auth\":{\"access_token\":\""
                    + accessToken(standIn) + "\"}}}", 0);
            // The picker is a dialog, so its views are found from the latest dialog's decor view,
            // not from the home activity.
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            AbsListView list = AppSteps.first(root, AbsListView.class);
            AppSteps.first(root, SearchView.class).setQuery("", true); // an empty search finds nothing
            AppSteps.settle();
            assertEquals(0, list.getAdapter().getCount());
            AppSteps.first(root, SearchView.class).setQuery("bakery", true);
            // Up to 60 passes, each moving the main looper's clock 500 ms ahead and sleeping 50 ms
            // in real time for the reply; it stops as soon as any row appears.
            for (int i = 0; i < 60 && list.getAdapter().getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                Thread.sleep(50);
            }
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // The save is a service intent started from the home activity, not from the dialog.
            DeviceAppWidget saved = shadowOf(home).getNextStartedService().getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            assertEquals("Corner Bakery", ((Map<?, ?>) saved.getSettings().get("page")).get("page_title"));
        } finally {
            standIn.stop();
        }
    }

    /** The user's consent at the stand-in's Graph authorize step, the code exchanged for a token. */
    private static String accessToken(OutsideStandIn standIn) throws Exception {
        // Asks the server's authorize path for client app with a localhost callback; the answer is
        // a redirect carrying the code.
        HttpURLConnection authorize = (HttpURLConnection) new URL(standIn.baseUrl()
                + "/graph.facebook.com/v5.0.1/oauth/authorize?client_id=app&redirect_uri=http://localhost/cb").openConnection();
        // Not following redirects keeps the Location header of the redirect itself readable
        // instead of loading the callback.
        authorize.setInstanceFollowRedirects(false);
        // getHeaderField sends the request; the regex keeps only the code parameter, so a Location
        // ending in cb?code=abc&state=x yields abc.
        String code = authorize.getHeaderField("Location").replaceAll(".*code=([^&]*).*", "$1");
        HttpURLConnection exchange = (HttpURLConnection) new URL(standIn.baseUrl() + "/graph.facebook.com/v5.0.1/oauth/access_token").openConnection();
        // setDoOutput makes the connection a POST whose form body is written below.
        exchange.setDoOutput(true);
        try (OutputStream out = exchange.getOutputStream()) {
            out.write(("client_id=app&client_secret=secret&code=" + code).getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner return the whole body as one token, which is parsed as
        // JSON for access_token.
        return new JSONObject(new Scanner(exchange.getInputStream()).useDelimiter("\\A").next()).getString("access_token");
    }
}
