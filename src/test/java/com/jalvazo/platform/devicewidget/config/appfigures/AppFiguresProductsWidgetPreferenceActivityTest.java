package com.jalvazo.platform.devicewidget.config.appfigures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.config.WidgetConfigurationAdapter;

import com.google.gson.Gson;
import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.ScreenTestApp;
import com.jalvazo.platform.model.device.DeviceApp;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import outside.OutsideStandIn;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/** Job 7: the AppFigures products row opens the products screen, which lists the signed-in user's products of the chosen stores (signed OAuth 1.0a requests); select all and back saves them for the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestApp.class)
public class AppFiguresProductsWidgetPreferenceActivityTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { setTheme(R.style.AppTheme); super.onCreate(b); }
    }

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
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            DeviceApp app = new Gson().fromJson(APP, DeviceApp.class);
            app.setDeviceId("d1");
            DeviceAppWidget widget = new Gson().fromJson("{\"package\":\"sales\",\"uuid\":\"w1\",\"settings\":{\"auth\":{\"oauth_token\":\""
                    + token.getToken() + "\",\"oauth_token_secret\":\"" + token.getTokenSecret() + "\"},\"stores\":[{\"id\":\"apple\"},{\"id\":\"google_play\"}]}}", DeviceAppWidget.class);
            List<DeviceAppWidget> widgets = new ArrayList<>();
            widgets.add(widget);
            app.setWidgets(widgets);
            WidgetConfigurationAdapter settings = new WidgetConfigurationAdapter(host);
            ListView rows = new ListView(host);
            settings.setListView(rows);
            settings.setContainer(new DeviceAppAndWidgetContainer(app, widget));
            settings.setAccount(AccountVO.getByDtoDevice(new DtoNetworkDevice("127.0.0.1", "admin", "secret", "d1", "SA5")));
            settings.setDeviceId(7);
            shadowOf(Looper.getMainLooper()).idle();
            rows.performItemClick(null, 0, 0);
            Intent open = shadowOf(host).getNextStartedActivity();

            AppFiguresProductsWidgetPreferenceActivity screen = Robolectric.buildActivity(AppFiguresProductsWidgetPreferenceActivity.class, open).setup().get();
            RecyclerView list = screen.findViewById(android.R.id.list);
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getItemCount());
            shadowOf(screen).clickMenuItem(R.id.jalvazo_menu_select_all);
            screen.onBackPressed();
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
        consent.setInstanceFollowRedirects(false);
        return oauth.getOAuthAccessToken(request, consent.getHeaderField("Location").replaceAll(".*oauth_verifier=([^&]*).*", "$1"));
    }
}
