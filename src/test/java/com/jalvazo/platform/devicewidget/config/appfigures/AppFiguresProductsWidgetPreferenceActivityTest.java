/*
 * Drives the AppFigures products row end to end. The test signs in over OAuth 1.0a with twitter4j
 * against an OutsideStandIn server to get an access token, then puts that token and two store ids
 * in the widget's settings. It taps the products row in the device home and builds the screen the
 * row's intent names. Once loaded, the list must hold two products, and selecting all then
 * pressing back must start the save service with both products in the widget's settings. The cloud
 * started in cloud() serves the device home for the whole class.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;


import com.jalvazo.platform.R;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import outside.OutsideStandIn;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/** Job 7: the AppFigures products row opens the products screen, which lists the signed-in user's products of the chosen stores (signed OAuth 1.0a requests); select all and back saves them for the device. */
@RunWith(RobolectricTestRunner.class)
public class AppFiguresProductsWidgetPreferenceActivityTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /**
     * The schema's client key and secret are the pair registered with the server, and the
     * descriptor names only products, so row 0 of the settings is the products row.
     */
    private static final String APP = "{\"package\":\"sales\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"auth\":{\"id\":\"auth\",\"type\":\"object\",\"class\":\"appfigures_auth\",\"_client_key\":\"afk\",\"_client_secret\":\"afs\"},"
            + "\"stores\":{\"id\":\"stores\",\"type\":\"array\",\"items\":{\"type\":\"object\",\"class\":\"appfigures_store\"}},"
            + "\"products\":{\"id\":\"products\",\"type\":\"array\",\"items\":{\"type\":\"object\",\"class\":\"appfigures_product\"}}}},"
            + "\"settings_descriptor\":[{\"id\":\"products\",\"title\":\"Products\"}]}";

    @Test
    public void productsOfChosenStoresListedAndSelectionSaved() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("afk", "afs")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            AccessToken token = signIn();
            Intent open = SettingsRows.tap(SettingsRows.home(), APP, "{\"package\":\"sales\",\"uuid\":\"w1\",\"settings\":{\"auth\":{\"oauth_token\":\""
                    + token.getToken() + "\",\"oauth_token_secret\":\"" + token.getTokenSecret() + "\"},\"stores\":[{\"id\":\"apple\"},{\"id\":\"google_play\"}]}}", 0);

            AppFiguresProductsWidgetPreferenceActivity screen = Robolectric.buildActivity(AppFiguresProductsWidgetPreferenceActivity.class, open).setup().get();
            RecyclerView list = screen.findViewById(android.R.id.list);
            // Products arrive from a background request, so the test polls until the adapter
            // exists and has items before counting them.
            AppSteps.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            assertEquals(2, list.getAdapter().getItemCount());
            shadowOf(screen).clickMenuItem(R.id.jalvazo_menu_select_all);
            screen.onBackPressed();
            // Back is what triggers the save: the widget travels as a parcelable extra of the next
            // started service.
            Intent save = shadowOf(screen).getNextStartedService();
            DeviceAppWidget saved = save.getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            assertEquals(2, ((List<?>) saved.getSettings().get("products")).size());
        } finally {
            standIn.stop();
        }
    }

    /** An OAuth 1.0a sign-in at the stand-in (request token, the user's consent, access token), as the AppFigures login screen does. */
    private static AccessToken signIn() throws Exception {
        Twitter oauth = new TwitterFactory().getInstance();
        oauth.setOAuthConsumer("afk", "afs");
        RequestToken request = oauth.getOAuthRequestToken("https://app.example/callback/appfigures");
        HttpURLConnection consent = (HttpURLConnection) new URL(request.getAuthorizationURL()).openConnection();
        // Redirects are off, so the consent response's Location header pointing at the callback
        // can be read; the regex keeps the oauth_verifier value up to the next '&'.
        consent.setInstanceFollowRedirects(false);
        return oauth.getOAuthAccessToken(request, consent.getHeaderField("Location").replaceAll(".*oauth_verifier=([^&]*).*", "$1"));
    }
}
