package com.jalvazo.platform.sky.ui.device.consent;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.consent.ConsentNavigation;
import app.di5.AppModule;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device consent, opened with the intent the device home sends for a display whose agreements are unconfirmed. */
@RunWith(RobolectricTestRunner.class)
public class ConsentScreenTest {
    @BeforeClass
    public static void start() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /** The page's n-th button, in layout order. */
    private static View button(DeviceConsentActivity activity, int n) {
        // Buttons are the direct children of the shown fragment's root view, so this needs that
        // root to be a ViewGroup; n counts from 0.
        return ((ViewGroup) AppSteps.screen(activity).requireView()).getChildAt(n);
    }

    @Test
    public void statsAcceptedCrashReportsDeclined() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JalvaZoDatabase db = JalvaZoDatabase.getInstance(app);
        // INSERT OR REPLACE makes the row for consent1 the same whatever an earlier run left; its
        // ip and model match the device built next.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES ('consent1', 'Display', 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)");
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "consent1", "sa5");
        // the device home has read the display's info (its unconfirmed agreements) before it opens the consent
        AppModule module = new AppModule();
        // The refresh runs to its end before the activity opens, so the display's agreements are
        // read when the consent starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> module.provideDeviceRepositoryProvider(app, db,
                module.provideDeviceInfoApiDataSourceProvider(app)).createSensorDevice(device).refreshDeviceInfo(c));
        Intent intent = new Intent(app, DeviceConsentActivity.class).putExtras(ConsentNavigation.toAction(device).getArguments());
        DeviceConsentActivity activity = Robolectric.buildActivity(DeviceConsentActivity.class, intent).setup().get();
        // The statistics page counts as ready once its third button is visible.
        AppSteps.until(() -> AppSteps.screen(activity) instanceof ShareAnalyticsConsentFragment && button(activity, 2).getVisibility() == View.VISIBLE);
        // The page text lists the three buttons before the question.
        assertTrue(AppSteps.text(AppSteps.screen(activity).requireView()).startsWith("Allow\nNo thanks\nPrivacy policy\nShare usage statistics?\n"));
        button(activity, 0).performClick(); // share statistics
        AppSteps.until(() -> AppSteps.screen(activity) instanceof ShareCrashReportsConsentFragment);
        System.out.println("Crash reports:\n" + AppSteps.text(activity.getWindow().getDecorView()));
        assertTrue(AppSteps.text(AppSteps.screen(activity).requireView()).contains("Send crash reports?"));
        button(activity, 1).performClick(); // no crash reports
        // After the last answer the activity finishes itself.
        AppSteps.until(activity::isFinishing);
        String privacy = AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/privacy"));
        System.out.println("On the display: " + privacy);
        // The server's privacy record must show statistics allowed and crash sending off; the
        // assertion message carries the record for a failing run.
        assertTrue(privacy, privacy.contains("\"allow_send_stats\":true") && privacy.contains("\"auto_send_crash\":false"));
    }
}
