package com.jalvazo.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import app.account.AccountRepository;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.CloudUser;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import server.LoopbackServer;

/** A page opened in the app loads once the provider's device hosts are known; requests to a device's host go through the app's own client, others are left to the WebView; a missing address is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebPageOpenActivityTest.SignedInApp.class)
public class WebPageOpenActivityTest {
    /** The application component as the screen reads it: the account repository with a signed-in user. */
    public static class SignedInApp extends Application implements GeneratedComponentManager<Object> {
        interface Component extends BaseAccountActivity.SessionEntryPoint, GeneratedComponent {}
        @Override public Object generatedComponent() {
            AccountRepository accounts = (AccountRepository) Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{AccountRepository.class},
                    (p, m, a) -> m.getName().equals("getCurrentUser") ? new CloudUser("ann@example.org", "Ann", "api-key", "42",
                            Collections.emptyList(), new CloudUser.Subscriptions(true, null), null, true, false) : null);
            return (Component) () -> accounts;
        }
    }

    @Test
    public void deviceHostsGoThroughTheAppsClient() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String base = server.start(0);
        try {
            openAndIntercept(base);
        } finally {
            server.stop();
        }
    }

    private void openAndIntercept(String base) throws Exception {
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name,"
                + " online_status, setup, is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode,"
                + " device_access, model, wifi, ip, is_device_shared, is_counterfeit) VALUES (?, 'd', 1, 1, 1, 0, 0, 0, 'normal',"
                + " 'private', 'sa5', 'STA', ?, 0, 0)", new Object[] {"web1", "127.0.0.1"});
        String page = base.replaceAll("/+$", "") + "/api/v1/status";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageOpenActivity.class).putExtra("WebPageOpenActivity.EXTRA_URL", page);
        WebPageOpenActivity activity = Robolectric.buildActivity(WebPageOpenActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        for (int i = 0; i < 100 && !page.equals(shadow.getLastLoadedUrl()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(page, shadow.getLastLoadedUrl());

        WebResourceResponse response = shadow.getWebViewClient().shouldInterceptRequest(webView, page);
        assertNotNull(response);
        assertEquals("application/json", response.getMimeType());
        assertEquals('{', new String(response.getData().readAllBytes(), StandardCharsets.UTF_8).charAt(0));
        assertNull(shadow.getWebViewClient().shouldInterceptRequest(webView, "https://other.example/page"));
    }

    @Test
    public void missingAddressIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(WebPageOpenActivity.class).create());
    }
}
