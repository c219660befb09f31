package com.jalvazo.platform.devicewidget.config.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 5: the Facebook page row searches Graph with the signed-in token, an unmatched page is left out; a picked page becomes the value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacebookPagePreferenceTest {
    @Test
    public void searchWithTokenAndPickPage() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("app", "secret")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"))
                .addPage("11", "Corner Bakery", "Food").addPage("12", "City Library", "Education");
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
            activity.setTheme(com.jalvazo.platform.R.style.AppTheme);
            app.image.FrescoManager.getInstance(activity); // the page pictures' pipeline, set up as the app does
            FacebookPagePreference row = new FacebookPagePreference(activity);
            row.setAccessToken(accessToken(standIn));
            row.createDialog();
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            find(root, SearchView.class).setQuery("bakery", true);
            AbsListView list = find(root, AbsListView.class);
            for (int i = 0; i < 60 && list.getAdapter().getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                Thread.sleep(50);
            }
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Corner Bakery", ((Map<?, ?>) row.getValue2()).get("page_title"));
        } finally {
            standIn.stop();
        }
    }

    /** The user's consent at the stand-in's Graph authorize step, the code exchanged for a token. */
    private static String accessToken(OutsideStandIn standIn) throws Exception {
        HttpURLConnection authorize = (HttpURLConnection) new URL(standIn.baseUrl()
                + "/graph.facebook.com/v5.0.1/oauth/authorize?client_id=app&redirect_uri=http://localhost/cb").openConnection();
        authorize.setInstanceFollowRedirects(false);
        String code = authorize.getHeaderField("Location").replaceAll(".*code=([^&]*).*", "$1");
        HttpURLConnection exchange = (HttpURLConnection) new URL(standIn.baseUrl() + "/graph.facebook.com/v5.0.1/oauth/access_token").openConnection();
        exchange.setDoOutput(true);
        try (OutputStream out = exchange.getOutputStream()) {
            out.write(("client_id=app&client_secret=secret&code=" + code).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new Scanner(exchange.getInputStream()).useDelimiter("\\A").next()).getString("access_token");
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
