/*
 * Tests the app details view model against a local loopback store server. Apps are posted to the
 * server over HTTP, a StoreAppsGateway wraps a CloudStoreClient built with fixed device
 * characteristics, and the view model gets proxy fakes for its other collaborators. One test seeds
 * three apps from two developers, loads a known package and checks the store app, the related feed
 * and the action state; it then loads a package the server lacks and checks the load error. The
 * other test drives the view model's web view client and checks the loading flag. Each test starts
 * the server itself, and the @After method stops it.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;
import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import app.di5.SensorDeviceFactory;
import app.di5.WidgetDeviceFactory;
import app.market.featured.FeedItem;
import app.market2.StoreAppsGateway;
import app.market3.CloudStoreClient;
import app.storage.CloudStorageRepository;
import app.widgets.AppWidgetRepository;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.DtoDeviceCharacteristics;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalvazo.platform.AppSteps;
import org.robolectric.RobolectricTestRunner;
import server.LoopbackServer;

/** The details screen opened by package name: the app from the store and more apps of its developer, its actions on once the fetch is over; a package the store lacks shows the load error. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsLoadTest {
    private final LoopbackServer server = new LoopbackServer();

    /**
     * Builds a dynamic proxy for an interface with four answers. A method named observeModes gets
     * a MutableLiveData holding an empty list. A method whose name starts with "create" gets
     * another fake of its return type, so a factory hands out fakes all the way down. A method
     * returning boolean gets false, and every other method gets null.
     */
    private <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, a) ->
                m.getName().equals("observeModes") ? new MutableLiveData<>(Collections.emptyList())
                        : m.getName().startsWith("create") ? fake(m.getReturnType()) : m.getReturnType() == boolean.class ? false : null));
    }

    @After
    public void stop() {
        // Running in @After stops the server even when an assertion fails partway through a test.
        server.stop();
    }

    private AppDetailsViewModel open(StoreAppsGateway market, String pkg) {
        return new AppDetailsViewModel(ApplicationProvider.getApplicationContext(), fake(SensorDeviceFactory.class), fake(WidgetDeviceFactory.class),
                fake(AccountRepository.class), fake(CloudStorageRepository.class), fake(AnalyticsTracker.class),
                new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky"), null, pkg, false, Product.SKY.INSTANCE, market, true);
    }

    @Test
    public void loadsTheAppAndItsDevelopersApps() throws Exception {
        String url = server.start(0);
        OkHttpClient http = new OkHttpClient();
        // Clock and Timer share vendor Acme (vendor_id 4) and News belongs to Other (vendor_id 5),
        // so the developer feed for Clock should hold two apps rather than three.
        for (String app : new String[] {"{\"package\":\"com.a.clock\",\"title\":\"Clock\",\"vendor\":\"Acme\",\"vendor_id\":4}",
                "{\"package\":\"com.a.timer\",\"title\":\"Timer\",\"vendor\":\"Acme\",\"vendor_id\":4}",
                "{\"package\":\"com.b.news\",\"title\":\"News\",\"vendor\":\"Other\",\"vendor_id\":5}"}) {
            // Closing each response releases its connection; the response body itself is not
            // needed.
            http.newCall(new Request.Builder().url(url + "/api/v1/apps").post(RequestBody.create(app, MediaType.get("application/json"))).build()).execute().close();
        }
        StoreAppsGateway market = new StoreAppsGateway(new CloudStoreClient(ApplicationProvider.getApplicationContext(), null,
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList())),
                fake(AppWidgetRepository.class));

        AppDetailsViewModel details = open(market, "com.a.clock");
        // The observer keeps the related-apps LiveData active while the test polls its value.
        details.getRelatedAppsLive().observeForever(f -> { });
        AppSteps.until(() -> details.getRelatedAppsLive().getValue() != null);
        assertEquals("Clock", details.getStoreAppLive().getValue().getTitle());
        List<FeedItem> feed = details.getRelatedAppsLive().getValue();
        // Index 0 is the developer header; its name is also the assertion message, so a failure
        // shows what the header actually said.
        assertTrue(feed.get(0).getCategory().getName(), feed.get(0).getCategory().getName().contains("Acme"));
        assertEquals(2, feed.get(1).getApps().size()); // Clock and Timer, not the other developer's News
        // The actions LiveData is observed so that it computes a value that can be read below.
        androidx.lifecycle.LiveData<Boolean> actions = details.actionEnabledLive();
        actions.observeForever(e -> { });
        details.webViewClient().onPageStarted(new android.webkit.WebView(ApplicationProvider.getApplicationContext()), "https://example.com/", null);
        // Idling the main looper runs the work posted by onPageStarted before the value is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, actions.getValue()); // the fetch is over, so a loading page alone leaves the actions on

        // Built on the same gateway, but with a package that was never seeded.
        AppDetailsViewModel missing = open(market, "com.a.gone");
        // Both LiveData are observed so the failing fetch runs and its outcome is published.
        missing.getUiEvents().observeForever(e -> { });
        missing.getStoreAppLive().observeForever(a -> { });
        AppSteps.until(() -> missing.getUiEvents().getValue() != null);
        assertEquals(AppDetailsViewModel.UiEvent2.ShowLoadError.INSTANCE, missing.getUiEvents().getValue().peekContent());
        // The failed fetch leaves no store app published.
        assertNull(missing.getStoreAppLive().getValue());
    }

    /** The details page's web view: loading while a page loads, not once it has finished. */
    @Test
    public void loadingFollowsTheWebPage() throws Exception {
        // No apps are seeded and the returned URL is unused, because this test only touches the
        // web view client.
        server.start(0);
        StoreAppsGateway market = new StoreAppsGateway(new CloudStoreClient(ApplicationProvider.getApplicationContext(), null,
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList())),
                fake(AppWidgetRepository.class));
        AppDetailsViewModel details = open(market, "com.a.clock");
        android.webkit.WebView web = new android.webkit.WebView(ApplicationProvider.getApplicationContext());
        android.webkit.WebViewClient client = details.webViewClient();
        client.onPageStarted(web, "https://example.com/", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Right after onPageStarted, with the posted work run, the loading flag is true.
        assertEquals(true, details.getLoading().getValue());
        client.onPageFinished(web, "https://example.com/");
        shadowOf(Looper.getMainLooper()).idle();
        // onPageFinished turns it back to false, and the same looper idle is needed before reading
        // it.
        assertEquals(false, details.getLoading().getValue());
    }
}
