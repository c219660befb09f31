/*
 * Tests the store's home feed, a category listing and the private apps tabs against a loopback
 * store server. The server is seeded with four apps: Clock and Timer in category 7 "Time", News in
 * category 9 "News", and Mine with private visibility. Each view model is built on the same
 * StoreAppsGateway with proxy fakes. The test then polls its LiveData until a value arrives and
 * checks the contents.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import app.market.featured.FeedItem;
import app.market2.StoreAppsGateway;
import app.market3.CloudStoreClient;
import app.review.AppReviewController;
import app.widgets.AppWidgetRepository;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.DtoDeviceCharacteristics;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListViewModel;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateCategory;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabViewModel;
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

/** The store's home feed (a header and an apps row per featured category) and one category's apps, page by page (a category without apps lists none), and the private apps tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTabsTest {
    private final LoopbackServer server = new LoopbackServer();

    /**
     * The check compares the declared return type with LiveData exactly. A method declared to
     * return LiveData gets a fresh empty MutableLiveData, while one declared with a subtype, or
     * any other method, gets null.
     */
    private <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, a) -> m.getReturnType() == androidx.lifecycle.LiveData.class ? new androidx.lifecycle.MutableLiveData<>() : null));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeFeedAndACategoryPageByPage() throws Exception {
        String url = server.start(0);
        OkHttpClient http = new OkHttpClient();
        // Two apps share category 7, one sits in category 9, and the private app has no category,
        // so it appears only in the private tabs.
        for (String app : new String[] {"{\"package\":\"com.a.clock\",\"title\":\"Clock\",\"category\":\"7\",\"category_name\":\"Time\"}",
                "{\"package\":\"com.a.timer\",\"title\":\"Timer\",\"category\":\"7\",\"category_name\":\"Time\"}",
                "{\"package\":\"com.a.news\",\"title\":\"News\",\"category\":\"9\",\"category_name\":\"News\"}",
                "{\"package\":\"com.a.mine\",\"title\":\"Mine\",\"visibility\":\"private\"}"}) {
            http.newCall(new Request.Builder().url(url + "/api/v1/apps").post(RequestBody.create(app, MediaType.get("application/json"))).build()).execute().close();
        }
        StoreAppsGateway market = new StoreAppsGateway(new CloudStoreClient(ApplicationProvider.getApplicationContext(), null,
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList())),
                fake(AppWidgetRepository.class));

        // Home is loaded explicitly through loadCategories; it is not observed.
        AppStoreHomeTabViewModel home = new AppStoreHomeTabViewModel(market, fake(AppReviewController.class));
        home.loadCategories();
        AppSteps.until(() -> home.getCategoriesState().getValue() != null);
        List<FeedItem> feed = home.getCategoriesState().getValue();
        // Two featured categories, each giving a header and an apps row, make four items.
        assertEquals(4, feed.size());
        assertEquals("Time", feed.get(0).getCategory().getName());
        // Index 1 is the apps row for Time, holding Clock and Timer.
        assertEquals(2, feed.get(1).getApps().size());

        // The number argument is 1 here: the first load shows only Clock, and a loadMore brings
        // the list to two with Timer.
        AppsFromStoreCategoryViewModel time = new AppsFromStoreCategoryViewModel(fake(AccountRepository.class), fake(AnalyticsTracker.class),
                new AppsFromStoreCategoryViewModel.AppsFilter.AppsInCategory("7", null), 1, market);
        time.getApps().observeForever(apps -> { });
        AppSteps.until(() -> time.getApps().getValue() != null);
        assertEquals("Clock", time.getApps().getValue().getApps().get(0).getTitle());
        time.loadMore();
        // Waits for the second page to be appended to the first rather than replacing it.
        AppSteps.until(() -> time.getApps().getValue().getApps().size() == 2);
        assertEquals("Timer", time.getApps().getValue().getApps().get(1).getTitle());

        // No seeded app is in category 8, so even with 10 in the number slot the list comes back
        // empty rather than null.
        AppsFromStoreCategoryViewModel none = new AppsFromStoreCategoryViewModel(fake(AccountRepository.class), fake(AnalyticsTracker.class),
                new AppsFromStoreCategoryViewModel.AppsFilter.AppsInCategory("8", null), 10, market);
        none.getApps().observeForever(apps -> { });
        AppSteps.until(() -> none.getApps().getValue() != null);
        assertTrue(none.getApps().getValue().getApps().isEmpty());

        // the private apps tab: the user's own app, and nobody has shared one
        for (MarketPrivateCategory tab : MarketPrivateCategory.values()) {
            MarketPrivateAppListViewModel own = new MarketPrivateAppListViewModel(fake(AccountRepository.class), fake(AnalyticsTracker.class), tab, market);
            own.getApps().observeForever(apps -> { });
            AppSteps.until(() -> own.getApps().getValue() != null);
            assertEquals(tab == MarketPrivateCategory.CREATED_BY_ME ? 1 : 0, own.getApps().getValue().size());
        }
    }
}
