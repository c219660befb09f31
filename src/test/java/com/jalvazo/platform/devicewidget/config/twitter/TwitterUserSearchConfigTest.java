package com.jalvazo.platform.devicewidget.config.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/** Job 6: the Twitter user row searches users with the signed-in OAuth 1.0a token (every request signed); a too-short query asks nothing; the picked user becomes the value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwitterUserSearchConfigTest {
    @Test
    public void signedSearchAndPickUser() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("ck", "cs")
                .signIn(new OutsideStandIn.Account("7", "Ann Example", "ann@example.com"));
        try {
            AccessToken token = signIn(standIn);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
            activity.setTheme(com.jalvazo.platform.R.style.AppTheme);
            TwitterUserSearchConfig row = new TwitterUserSearchConfig(activity,
                    new Gson().fromJson("{\"consumer_key\":\"ck\",\"consumer_secret\":\"cs\"}", WidgetSettingsSchemaProperty.class));
            row.setAuthToken(token.getToken());
            row.setAuthTokenSecret(token.getTokenSecret());
            row.createDialog();
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            SearchView search = find(root, SearchView.class);
            AbsListView list = find(root, AbsListView.class);

            search.setQuery("an", false);
            waitFor(list, 0);
            search.setQuery("ann", false);
            waitFor(list, 1);
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Ann Example", ((Map<?, ?>) row.getValue2()).get("name"));
        } finally {
            standIn.stop();
        }
    }

    /** The sign-in the login screen drives: request token, the user's consent, access token. */
    private static AccessToken signIn(OutsideStandIn standIn) throws Exception {
        Twitter twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer("ck", "cs");
        RequestToken request = twitter.getOAuthRequestToken("https://callback.example");
        HttpURLConnection consent = (HttpURLConnection) new URL(request.getAuthorizationURL()).openConnection();
        consent.setInstanceFollowRedirects(false);
        String verifier = consent.getHeaderField("Location").replaceAll(".*oauth_verifier=([^&]*).*", "$1");
        return twitter.getOAuthAccessToken(request, verifier);
    }

    private static void waitFor(AbsListView list, int expected) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            if (i > 3 && list.getAdapter().getCount() == expected) break;
        }
        assertEquals(expected, list.getAdapter().getCount());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
