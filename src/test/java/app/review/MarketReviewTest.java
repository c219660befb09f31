package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalyticsKt;
import com.jalvazo.platform.App;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity;
import java.lang.reflect.Field;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The market asks for an in-app review as it starts, once the user has liked an app: the App's own
 * review controller (enabled at start) with Play's FakeReviewManager in place of the Play Store,
 * the market's screen view, the like and the request going through the app's tracker to the
 * analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketReviewTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
        // the display's shape, as its local API reports it (the market reads it as it opens)
        AppSteps.call(new okhttp3.Request.Builder().url(AppSteps.url + "/api/v1/layout").put(okhttp3.RequestBody.create(
                "{\"areas\":{},\"hash\":\"h\",\"shape_match\":true,\"rotation_angles\":[0],\"type\":\"frame\"}", okhttp3.MediaType.get("application/json"))));
        // an app of the catalogue's featured feed
        AppSteps.call(new okhttp3.Request.Builder().url(AppSteps.url + "/api/v1/apps").post(okhttp3.RequestBody.create("{\"package\":\"com.a.alarm\","
                + "\"title\":\"Alarm\",\"category\":\"7\",\"category_name\":\"Time\",\"likes\":{\"total\":0}}", okhttp3.MediaType.get("application/json"))));
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private static long events(FirebaseAnalytics analytics, String name) {
        synchronized (analytics.getEvents()) {
            return analytics.getEvents().stream().filter(e -> e.getFirst().equals(name)).count();
        }
    }

    /** The market as the device home opens it (AppStoreActivity.start's intent). */
    private static AppStoreActivity market() throws InterruptedException {
        AppSteps.myDisplay("r1", "Hall");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppStoreActivity.class).putExtra("extras.CATEGORY_ID", 0L)
                .putExtra("device", new DtoNetworkDevice("127.0.0.1", "guest", "", "r1", "sa5")).putExtra("API_KEY", (String) null);
        AppStoreActivity market = Robolectric.buildActivity(AppStoreActivity.class, intent).setup().get();
        AppSteps.settle();
        return market;
    }

    /** The visible text view showing text, or null. */
    private static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() == android.view.View.VISIBLE && v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void marketAsksForAReviewAfterALike() throws Exception {
        AppReviewController review = ((App) RuntimeEnvironment.getApplication()).getAppReviewManager();
        Field play = review.getClass().getDeclaredField("reviewManager"); // Robolectric cannot reach the Play Store
        play.setAccessible(true);
        play.set(review, new FakeReviewManager(RuntimeEnvironment.getApplication()));
        FirebaseAnalytics analytics = FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE);
        AppSteps.analytics().setOptOut(false); // the app starts opted out; the user opted in
        long before = events(analytics, "app_review_requested");

        market(); // no app liked yet: no review asked
        assertEquals(before, events(analytics, "app_review_requested"));
        synchronized (analytics.getEvents()) { // the market's screen, through the app's tracker
            assertTrue(analytics.getEvents().stream().anyMatch(e -> e.getFirst().equals("screen_view")
                    && "AllAppsFragment".equals(e.getSecond().getString("screen_class"))));
        }

        // the signed-in user likes an app on its details, opened from the market's feed: the like reaches the cloud
        AppSteps.signIn("review@example.com", "Secret123");
        AppStoreActivity store = market();
        android.view.View app = null;
        for (long end = System.currentTimeMillis() + 30_000; app == null && System.currentTimeMillis() < end; ) {
            AppSteps.shown(store.getWindow().getDecorView());
            app = find(store.getWindow().getDecorView(), "Alarm");
        }
        while (!app.hasOnClickListeners()) app = (android.view.View) app.getParent();
        app.performClick();
        AppSteps.until(() -> AppSteps.screen(store) instanceof com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragment);
        AppSteps.settle();
        app.ui.binding.AppDetailsBinding details = androidx.databinding.DataBindingUtil.getBinding(AppSteps.screen(store).requireView());
        long likes = events(analytics, "device_app_like"); // the suite's earlier tests may have logged some
        details.installButton.performClick();
        AppSteps.until(() -> events(analytics, "device_app_like") == likes + 1);
        assertTrue(AppSteps.call(new okhttp3.Request.Builder().url(AppSteps.url + "/api/v1/apps/com.a.alarm/info")).contains("\"total\":1"));
        market();
        AppSteps.until(() -> events(analytics, "app_review_requested") == before + 1);
        market(); // asked once: not again within the month
        assertEquals(before + 1, events(analytics, "app_review_requested"));
    }
}
