package com.jalvazo.platform.devicewidget.config.twitter;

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

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/** Job 6: the Twitter user row of a widget's settings (in the device home) searches users with the signed-in OAuth 1.0a token (every request signed); a too-short query asks nothing; the picked user is saved for the device. */
@RunWith(RobolectricTestRunner.class)
public class TwitterUserSearchConfigTest {
    private static final String APP = "{\"package\":\"tw\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"auth\":{\"id\":\"auth\",\"type\":\"object\",\"class\":\"twitter_auth\",\"consumer_key\":\"ck\",\"consumer_secret\":\"cs\"},"
            + "\"user\":{\"id\":\"user\",\"type\":\"object\",\"class\":\"twitter_user\"}}},\"settings_descriptor\":[{\"id\":\"user\",\"title\":\"User\"}]}";

    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void signedSearchAndPickUser() throws Exception {
        // The client registration must match the schema's consumer pair, and an account must be
        // signed in so the consent step in signIn has someone to authorize.
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("ck", "cs")
                .signIn(new OutsideStandIn.Account("7", "Ann Example", "ann@example.com"));
        try {
            AccessToken token = signIn(standIn);
            Activity home = SettingsRows.home();
            // The widget's stored settings hold the access token and its secret under "auth", next
            // to the schema that declares the twitter_auth property.
            SettingsRows.tap(home, APP, "{\"package\":\"tw\",\"uuid\":\"w1\",\"settings\":{\"auth\":{\"auth_token\":\""
                    + token.getToken() + "\",\"auth_token_secret\":\"" + token.getTokenSecret() + "\"}}}", 0);
            // The settings row opens a dialog, so its views are found from the latest dialog's
            // decor view rather than from the home activity.
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            SearchView search = AppSteps.first(root, SearchView.class);
            AbsListView list = AppSteps.first(root, AbsListView.class);

            // A two-letter query must leave the list empty, and waitFor(list, 0) still polls at
            // least five rounds before accepting that count.
            search.setQuery("an", false);
            waitFor(list, 0);
            search.setQuery("ann", false);
            waitFor(list, 1);
            // Picking row 0 of the one-item result, then idling the main looper so the save runs
            // and starts the widget service with the changed widget as an extra.
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            DeviceAppWidget saved = shadowOf(home).getNextStartedService().getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            assertEquals("Ann Example", ((Map<?, ?>) saved.getSettings().get("user")).get("name"));
        } finally {
            standIn.stop();
        }
    }

    /** The sign-in the login screen drives: request token, the user's consent, access token. */
    private static AccessToken signIn(OutsideStandIn standIn) throws Exception {
        // A fresh twitter4j instance holds the consumer pair and then the request token between
        // the steps, so all three calls go through this one object.
        Twitter twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer("ck", "cs");
        RequestToken request = twitter.getOAuthRequestToken("https://callback.example");
        HttpURLConnection consent = (HttpURLConnection) new URL(request.getAuthorizationURL()).openConnection();
        // The consent response is a redirect whose Location carries the verifier, so the redirect
        // is not followed and the header stays readable.
        consent.setInstanceFollowRedirects(false);
        String verifier = consent.getHeaderField("Location").replaceAll(".*oauth_verifier=([^&]*).*", "$1");
        return twitter.getOAuthAccessToken(request, verifier);
    }

    /**
     * Polls for up to 60 rounds, each advancing the main looper by 500 ms of simulated time and
     * sleeping 50 ms of real time so the search's background work can answer. The count is checked
     * only from the fifth round (i > 3) on, so an early empty list does not pass before results
     * arrive. The worst case is 30 s simulated and 3 s real, and the final assert reports the
     * count reached.
     */
    private static void waitFor(AbsListView list, int expected) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            if (i > 3 && list.getAdapter().getCount() == expected) break;
        }
        assertEquals(expected, list.getAdapter().getCount());
    }
}
