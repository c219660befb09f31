package com.jalvazo.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.cloud.account.Password;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A page opened in the app loads once the provider's device hosts are known; requests to a device's host go through the app's own client, others are left to the WebView; a missing address is refused. */
@RunWith(RobolectricTestRunner.class)
public class WebPageOpenActivityTest {
    /**
     * Started once for the whole class; every test here shares the same cloud server.
     */
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /** Signed in on the cloud stand-in through the App's own account repository. */
    @Test
    public void deviceHostsGoThroughTheAppsClient() throws Exception {
        // The account must exist on the cloud server before signIn can succeed.
        AppSteps.account("ann@example.org", "Secret123");
        // runBlocking passes its continuation c into the suspending signIn, so sign-in has
        // finished before the page is opened.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> AppSteps.repository().signIn(new Email("ann@example.org"), new Password("Secret123"), c));
        openAndIntercept(AppSteps.url);
    }

    private void openAndIntercept(String base) throws Exception {
        // INSERT OR REPLACE lets the row for "web1" be written again without a key clash; the
        // second bound value goes into the ip column, and the test expects this row to make the
        // page's host a device host.
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name,"
                + " online_status, setup, is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode,"
                + " device_access, model, wifi, ip, is_device_shared, is_counterfeit) VALUES (?, 'd', 1, 1, 1, 0, 0, 0, 'Normal',"
                + " 'Private', 'sa5', 'STA', ?, 0, 0)", new Object[] {"web1", "127.0.0.1"});
        String page = base.replaceAll("/+$", "") + "/api/v1/status";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageOpenActivity.class).putExtra("WebPageOpenActivity.EXTRA_URL", page);
        WebPageOpenActivity activity = Robolectric.buildActivity(WebPageOpenActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        // Polls, because the page is loaded only after the device hosts are known, not as soon as
        // the activity is set up.
        AppSteps.until(() -> page.equals(shadow.getLastLoadedUrl()));

        // A request to the device's host must be answered by the app itself: non-null, JSON, with
        // a body that starts with '{'.
        WebResourceResponse response = shadow.getWebViewClient().shouldInterceptRequest(webView, page);
        assertNotNull(response);
        assertEquals("application/json", response.getMimeType());
        assertEquals('{', new String(response.getData().readAllBytes(), StandardCharsets.UTF_8).charAt(0));
        // For a host that matches no device the client returns null, leaving the request to the
        // WebView.
        assertNull(shadow.getWebViewClient().shouldInterceptRequest(webView, "https://other.example/page"));
    }

    @Test
    public void missingAddressIsRefused() {
        // Without an intent there is no URL extra, and creating the activity throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(WebPageOpenActivity.class).create());
    }

    /** A device host that answers a compressed page whose content type names no charset: the WebView is given the page with no charset. */
    @Test
    public void aCompressedPageGetsNoCharset() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so zipped holds a complete stream before
        // toByteArray is read.
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("<html>Hi</html>".getBytes(StandardCharsets.UTF_8));
        }
        MockWebServer host = new MockWebServer();
        host.enqueue(new MockResponse().setHeader("Content-Type", "text/html").setHeader("Content-Encoding", "gzip").setBody(new Buffer().write(zipped.toByteArray())));
        // Port 0 lets the system pick a free port, which the page URL then takes from getPort.
        host.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name,"
                    + " online_status, setup, is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode,"
                    + " device_access, model, wifi, ip, is_device_shared, is_counterfeit) VALUES ('web2', 'd', 1, 1, 1, 0, 0, 0, 'Normal',"
                    + " 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)");
            String page = "http://127.0.0.1:" + host.getPort() + "/page";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageOpenActivity.class).putExtra("WebPageOpenActivity.EXTRA_URL", page);
            WebView webView = Robolectric.buildActivity(WebPageOpenActivity.class, intent).setup().get().findViewById(R.id.web_view);
            AppSteps.until(() -> page.equals(shadowOf(webView).getLastLoadedUrl()));
            WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, page);
            // The Content-Type names no charset, so the response has none; the body still arrives
            // decompressed, equal to the original HTML.
            assertNull(response.getEncoding());
            assertEquals("<html>Hi</html>", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            // Runs even when an assertion fails, so the port is released.
            host.shutdown();
        }
    }
}
