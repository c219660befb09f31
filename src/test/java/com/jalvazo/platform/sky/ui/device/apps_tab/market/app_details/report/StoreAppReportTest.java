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

/** Reporting a store app: "other" first asks for details, and the details dialog's text (not a blank one) goes with the report to the store; an app the store lacks ends in an error. */
@RunWith(RobolectricTestRunner.class)
public class StoreAppReportTest {
    private final LoopbackServer server = new LoopbackServer();
    private final OkHttpClient http = new OkHttpClient();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void otherAsksForDetailsThenReports() throws Exception {
        String url = server.start(0);
        http.newCall(new Request.Builder().url(url + "/api/v1/apps")
                .post(RequestBody.create("{\"package\":\"com.a.clock\",\"title\":\"Clock\"}", MediaType.get("application/json"))).build()).execute().close();
        StoreAppsGateway market = new StoreAppsGateway(new CloudStoreClient(ApplicationProvider.getApplicationContext(), null,
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList())),
                (AppWidgetRepository) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AppWidgetRepository.class}, (p, m, a) -> null));
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AnalyticsTracker.class}, (p, m, a) -> null);

        StoreAppReportViewModel vm = new StoreAppReportViewModel("com.a.clock", market, analytics);
        vm.getDetailsRequestedFlow().observeForever(e -> { });
        vm.getSuccessFlow().observeForever(e -> { });
        vm.setReason(AppReportReason.OTHER);
        vm.onSubmitClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(vm.getDetailsRequestedFlow().getValue());
        assertNull(vm.getSuccessFlow().getValue()); // nothing sent without the details
        // as the report screen does: the details dialog, then its text to the view model and the report
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        AppCompatActivity screen = c.setup().get();
        for (String typed : new String[] {"   ", "shows the wrong time"}) {
            new FeedbackDialogFragment(text -> { vm.setDetails(text); vm.submitReport(); return Unit.INSTANCE; }).show(screen.getSupportFragmentManager());
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(android.R.id.text1)).setText(typed);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (typed.isBlank()) assertNull(vm.getSuccessFlow().getValue()); // blank: nothing sent
        }
        AppSteps.until(() -> vm.getSuccessFlow().getValue() != null);
        String info = http.newCall(new Request.Builder().url(url + "/api/v1/apps/com.a.clock/info").build()).execute().body().string();
        assertTrue(info, info.contains("shows the wrong time"));

        StoreAppReportViewModel missing = new StoreAppReportViewModel("com.a.gone", market, analytics);
        missing.getErrorFlow().observeForever(e -> { });
        missing.onSubmitClicked();
        AppSteps.until(() -> missing.getErrorFlow().getValue() != null);
        assertFalse(missing.isSubmittingEvents().getValue());
    }
}
