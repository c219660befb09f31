/*
 * Two Robolectric tests exercise clock face reporting against a LoopbackServer that each test
 * starts and the @After method stops. Both first post icons to the server's dev icons endpoint and
 * build the cloud repository from AppModule. The first hands the id 999, which no posted icon has,
 * to a view model built by hand and waits for its error event. The second opens the report
 * activity on the Moon icon's id as the server gave it, reports with the Other reason, rebuilds
 * the activity, answers the dialog and looks for the answer on the server.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.privivio.report.ClockfaceFeedbackDialog;
import kotlin.Unit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import androidx.test.core.app.ApplicationProvider;
import app.analytics.AnalyticsTracker;
import app.cloud.ClockFaceRepository;
import app.di5.AppModule;
import com.jalvazo.platform.model.web.IconInfo;
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReportReason;
import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory;
import java.lang.reflect.Proxy;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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

/** Reporting an unknown clock face ends in an error, and the details dialog outlives a rebuilt report screen (the picker and a report from it: StoreJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ClockFaceReportTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop
     * releases it after that test.
     */
    private final LoopbackServer server = new LoopbackServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void reportOfAnUnknownClockFaceEndsInAnError() throws Exception {
        String url = server.start(0);
        OkHttpClient http = new OkHttpClient();
        for (String icon : new String[] {"{\"name\":\"Sun\",\"url\":\"" + url + "/sun.png\",\"category\":3,\"category_name\":\"Weather\"}",
                "{\"name\":\"Moon\",\"url\":\"" + url + "/moon.png\",\"category\":3,\"category_name\":\"Weather\"}"}) {
            // Each icon is a JSON body in category 3; the response is closed at once because only
            // the post matters here.
            http.newCall(new Request.Builder().url(url + "/api/v1/dev/icons").post(RequestBody.create(icon, MediaType.get("application/json"))).build()).execute().close();
        }
        ClockFaceRepository cloud = new AppModule().provideApiDataSource(ApplicationProvider.getApplicationContext(), null);
        // A dynamic proxy answers every AnalyticsTracker call with null, so the view model gets a
        // tracker that records nothing.
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AnalyticsTracker.class}, (p, m, a) -> null);
        ClockFaceReportViewModel unknown = new ClockFaceReportViewModel("999", cloud, analytics);
        // A no-op observer keeps the live data active while the test waits on its value.
        unknown.getErrorEvent().observeForever(e -> { });
        unknown.onReportClicked();
        // The test's only check is that the error event comes to hold some value.
        AppSteps.until(() -> unknown.getErrorEvent().getValue() != null);
    }

    /** The details dialog of "Other", open while the report screen is rebuilt (a turn of the phone): its text still goes with the report. */
    @Test
    public void detailsTypedWhileTheScreenIsRebuiltGoWithTheReport() throws Exception {
        String url = server.start(0);
        AppSteps.call(new Request.Builder().url(url + "/api/v1/dev/icons").post(RequestBody.create(
                "{\"name\":\"Moon\",\"url\":\"" + url + "/moon.png\",\"category\":3,\"category_name\":\"Weather\"}", MediaType.get("application/json"))));
        ClockFaceRepository cloud = new AppModule().provideApiDataSource(ApplicationProvider.getApplicationContext(), null);
        // The lookup by category 3 and search "moon" yields the posted icon, whose id the server
        // assigned and the report extra needs.
        List<IconInfo> moon = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> cloud.getIcons(3L, 10, 0, "moon", c));
        ActivityController<ClockFaceReportActivity> screen = Robolectric.buildActivity(ClockFaceReportActivity.class, new android.content.Intent(ApplicationProvider.getApplicationContext(),
                ClockFaceReportActivity.class).putExtra("BaseReportContent.EXTRA_CONTENT_ID", String.valueOf(moon.get(0).getId()))).setup();
        // Asking the activity's ViewModelProvider returns the view model the screen itself uses,
        // so the calls below act on the shown report.
        ClockFaceReportViewModel vm = new androidx.lifecycle.ViewModelProvider(screen.get()).get(ClockFaceReportViewModel.class);
        vm.updateReason(ClockFaceReportReason.OTHER);
        vm.onReportClicked();
        AppSteps.settle();
        // The rebuild happens while the dialog opened by the report click is still showing.
        screen.recreate();
        AppSteps.settle();
        AppSteps.answerDialog("not a moon");
        AppSteps.until(() -> {
            try {
                // The icon search must now include the text typed into the dialog; an IOException
                // fails the test as an AssertionError.
                return AppSteps.call(new Request.Builder().url(url + "/api/v1/dev/icons?category=3&search=moon")).contains("not a moon");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // The activity is taken through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}
