/*
 * Builds an InAppReviewManager with Play's FakeReviewManager, the app's preferences, an
 * AnalyticsTracker2 and an unconfined coroutine scope. It then walks through one sequence of
 * requests: disabled, enabled but from the device screen, and enabled from the market after a
 * like. The last-request time stored in preferences shows whether a prompt was asked. A count of
 * app_review_requested events in the shared analytics event list shows what was logged. Finally
 * the tracker opts out, and an event logged directly must not be recorded.
 */
package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.analytics.AnalyticsTracker2;
import app.preferences.AppPreferencesImpl;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalyticsKt;
import com.jalvazo.platform.sky.model.analytics.AppEvent;
import com.jalvazo.platform.sky.model.inapp_review.AppReviewSource;
import java.lang.reflect.Proxy;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A liked device app lets the market ask for a review once (logged to analytics); opted out, analytics records nothing; disabled, no review is asked. */
@RunWith(RobolectricTestRunner.class)
public class InAppReviewManagerTest {
    /**
     * Builds a dynamic proxy for an interface: every method whose return type is a LiveData gets a
     * new empty MutableLiveData, and every other method returns null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T source(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> LiveData.class.isAssignableFrom(m.getReturnType()) ? new MutableLiveData<>() : null);
    }

    /**
     * Counts the recorded events whose name, the pair's first element, is app_review_requested.
     */
    private long reviewEvents(FirebaseAnalytics analytics) {
        return analytics.getEvents().stream().filter(e -> e.getFirst().equals("app_review_requested")).count();
    }

    @Test
    public void likedAppLetsTheMarketAskForAReviewOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The unconfined dispatcher runs launched work on the calling thread until its first
        // suspension, so no separate dispatcher has to be driven.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        FirebaseAnalytics analytics = FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE);
        // The event list is reached through the shared Firebase.INSTANCE, so it is cleared before
        // anything is counted.
        analytics.getEvents().clear();
        AnalyticsTracker2 tracker = new AnalyticsTracker2(scope, app, source(app.account.AccountRepository.class));
        // Opted in, so events are recorded until the opt-out check at the end.
        tracker.setOptOut(false);
        AppPreferencesImpl prefs = new AppPreferencesImpl(app);
        AppReviewController review = new InAppReviewManager(app, new FakeReviewManager(app), prefs, tracker, scope,
                source(app.device.repository.DeviceListRepository.class));
        Robolectric.buildActivity(Activity.class).setup();

        tracker.logEvent(new AppEvent.LikeApp("com.example.clock"));
        review.requestReview(AppReviewSource.MarketScreen);
        // Idling the main looper runs the posted work, so the stored state can be read right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("disabled review asks nothing", prefs.loadAppReviewPromptState().getLastTimeAppReviewPromptWasRequested());

        review.setEnabled(true);
        // Now enabled, but a request from the device management screen still leaves no stored time
        // in this setup.
        review.requestReview(AppReviewSource.ManageDeviceScreen);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no device was set up", prefs.loadAppReviewPromptState().getLastTimeAppReviewPromptWasRequested());

        review.requestReview(AppReviewSource.MarketScreen);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(prefs.loadAppReviewPromptState().getLastTimeAppReviewPromptWasRequested());
        // Exactly one review event for the one request that went through.
        assertEquals(1, reviewEvents(analytics));

        tracker.setOptOut(true);
        tracker.logEvent(new AppEvent.InAppReviewRequested(AppEvent.AppReviewSource.MARKET_SCREEN));
        assertEquals(1, reviewEvents(analytics));
        // Sets opt-out back to false before the test ends, because the analytics instance is
        // shared.
        tracker.setOptOut(false);
    }
}
