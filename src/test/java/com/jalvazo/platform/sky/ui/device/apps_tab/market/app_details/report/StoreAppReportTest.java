/*
 * Tests the app report flow against a loopback store server that holds one app, com.a.clock. The
 * first test builds StoreAppReportViewModel directly, with a gateway and a proxy analytics tracker
 * that answers null to every call. It submits a report for an unknown package and checks that the
 * error flow fires and submitting stops. The second test initialises the MarketRepositoryHolder
 * singleton with the app database and a device, then launches StoreAppReportActivity for the
 * seeded package. It chooses the OTHER reason, submits, rebuilds the activity and only then
 * answers the details dialog, polling the server until the typed text reaches the app's info.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.feedback.ui.FeedbackDialogFragment;
import kotlin.Unit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import androidx.test.core.app.ApplicationProvider;
import app.analytics.AnalyticsTracker;
import app.market2.StoreAppsGateway;
import app.market3.CloudStoreClient;
import app.widgets.AppWidgetRepository;
import com.jalvazo.platform.sky.model.cloud.market.AppReportReason;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.DtoDeviceCharacteristics;
import java.lang.reflect.Proxy;
import java.util.Collections;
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

/** Reporting an app the store lacks ends in an error, and the screen stops showing progress; the details dialog outlives a rebuilt report screen (the report itself: StoreJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class StoreAppReportTest {
    private final LoopbackServer server = new LoopbackServer();
    /**
     * One client is shared by both tests for seeding the server.
     */
    private final OkHttpClient http = new OkHttpClient();

    @After
    public void stop() {
        server.stop();
        // The holder is a process-wide object that the second test initialises, so it is cleared
        // to keep its repositories out of later tests.
        app.store.MarketRepositoryHolder.INSTANCE.clear();
    }

    @Test
    public void reportOfAnUnknownAppEndsInAnError() throws Exception {
        String url = server.start(0);
        // Only com.a.clock exists on the server; the first test reports com.a.gone.
        http.newCall(new Request.Builder().url(url + "/api/v1/apps")
                .post(RequestBody.create("{\"package\":\"com.a.clock\",\"title\":\"Clock\"}", MediaType.get("application/json"))).build()).execute().close();
        StoreAppsGateway market = new StoreAppsGateway(new CloudStoreClient(ApplicationProvider.getApplicationContext(), null,
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList())),
                (AppWidgetRepository) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AppWidgetRepository.class}, (p, m, a) -> null));
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AnalyticsTracker.class}, (p, m, a) -> null);

        // Built directly with the unknown package, with no activity involved.
        StoreAppReportViewModel missing = new StoreAppReportViewModel("com.a.gone", market, analytics);
        // Observing makes the error flow active, so its value can be polled.
        missing.getErrorFlow().observeForever(e -> { });
        missing.onSubmitClicked();
        AppSteps.until(() -> missing.getErrorFlow().getValue() != null);
        // Once the error has arrived, the submitting state must read false, so the screen no
        // longer shows progress.
        assertFalse(missing.isSubmittingEvents().getValue());
    }

    /** The details dialog of "Other", open while the report screen is rebuilt (a turn of the phone): its text still goes with the report. */
    @Test
    public void detailsTypedWhileTheScreenIsRebuiltGoWithTheReport() throws Exception {
        String url = server.start(0);
        http.newCall(new Request.Builder().url(url + "/api/v1/apps")
                .post(RequestBody.create("{\"package\":\"com.a.clock\",\"title\":\"Clock\"}", MediaType.get("application/json"))).build()).execute().close();
        android.app.Application context = ApplicationProvider.getApplicationContext();
        // The same database instance feeds both the device session factory and the search history
        // repository passed to init.
        com.jalvazo.platform.sky.data.db.JalvaZoDatabase db = com.jalvazo.platform.sky.data.db.JalvaZoDatabase.getInstance(context);
        // the store's repositories, as the details screen sets them up before it opens the report
        app.store.MarketRepositoryHolder.INSTANCE.init(context, null, new com.jalvazo.platform.sky.model.DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sa5"),
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList()),
                new app.di5.AppModule().provideDeviceSessionFactory(context, db), new app.market2.SearchHistoryRepository(db.getWidgetDao()));
        // setup() takes the activity through create, start and resume; the extra carries the
        // package being reported.
        ActivityController<StoreAppReportActivity> screen = Robolectric.buildActivity(StoreAppReportActivity.class,
                new android.content.Intent(context, StoreAppReportActivity.class).putExtra("BaseReportContent.EXTRA_CONTENT_ID", "com.a.clock")).setup();
        // ViewModelProvider on the activity returns the instance held in the activity's own store,
        // which is the one its screen uses.
        StoreAppReportViewModel vm = new androidx.lifecycle.ViewModelProvider(screen.get()).get(StoreAppReportViewModel.class);
        vm.setReason(AppReportReason.OTHER);
        // With the OTHER reason, submitting opens the details dialog instead of sending at once.
        vm.onSubmitClicked();
        AppSteps.settle();
        // recreate() rebuilds the activity as on a configuration change, while the dialog opened
        // before it is still waiting for input.
        screen.recreate();
        AppSteps.settle();
        // The text is typed only after the rebuild, so it must still reach the report the rebuilt
        // screen sends.
        AppSteps.answerDialog("shows the wrong time");
        // The server's info endpoint for the app is polled until the typed details show up in it.
        AppSteps.until(() -> {
            try {
                return AppSteps.call(new Request.Builder().url(url + "/api/v1/apps/com.a.clock/info")).contains("shows the wrong time");
            } catch (java.io.IOException e) {
                // The condition cannot throw a checked exception, so a failed call fails the test
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });
        // Ends the activity's lifecycle so the screen does not outlive the test.
        screen.pause().stop().destroy();
    }
}
