package com.jalvazo.platform.sky.ui.device.apps_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The market jobs as the app reaches them: the device home's buttons open the built-in apps and the store; the store opens on its featured feed. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    @BeforeClass
    public static void startCloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stopCloud() {
        AppSteps.stopCloud();
    }

    @Before
    public void catalogue() throws Exception {
        String url = AppSteps.cloud();
        for (String app : new String[] {"{\"package\":\"com.b.old\",\"title\":\"Old\",\"preinstalled\":true,\"supported\":false}",
                "{\"package\":\"com.b.clock\",\"title\":\"Clock\",\"preinstalled\":true,\"supported\":true}",
                "{\"package\":\"com.a.alarm\",\"title\":\"Alarm\",\"category\":\"7\",\"category_name\":\"Time\",\"vendor\":\"Acme\",\"vendor_id\":4,\"likes\":{\"total\":0}}",
                "{\"package\":\"com.a.timer\",\"title\":\"Timer\",\"category\":\"7\",\"category_name\":\"Time\",\"vendor\":\"Acme\",\"vendor_id\":4,\"likes\":{\"total\":0}}",
                "{\"package\":\"com.a.pro\",\"title\":\"Pro\",\"category\":\"9\",\"category_name\":\"Extras\",\"plus\":{\"price\":\"1.99\"},\"likes\":{\"total\":0}}"}) {
            AppSteps.call(new Request.Builder().url(url + "/api/v1/apps").post(RequestBody.create(app, MediaType.get("application/json"))));
        }
        // the display's shape, as its local API reports it
        AppSteps.call(new Request.Builder().url(url + "/api/v1/layout").put(RequestBody.create(
                "{\"areas\":{},\"hash\":\"h\",\"shape_match\":true,\"rotation_angles\":[0],\"type\":\"frame\"}", MediaType.get("application/json"))));
        // its owner has confirmed its privacy agreements (else the home opens the consent first)
        AppSteps.call(new Request.Builder().url(url + "/api/v1/privacy").put(RequestBody.create("{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,"
                + "\"text_url\":\"/legal\"},\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}", MediaType.get("application/json"))));
        JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name, online_status, setup, is_wifi_configured, is_cloud_synced,"
                + " is_firmware_update_required, is_firmware_upgrading, mode, device_access, model, wifi, ip, is_device_shared,"
                + " is_counterfeit, is_mine) VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0, 1)",
                new Object[] {"d1", "Kitchen", "127.0.0.1"});
    }

    /** The device home, opened with the device list's intent. */
    private static DeviceWidgetsActivity home() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceWidgetsActivity.class).putExtra("DEVICE_ID_STRING", "d1")
                .putExtra("device", new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky")).putExtra("EXTRA_DEVICE_ID", Long.MIN_VALUE);
        DeviceWidgetsActivity home = Robolectric.buildActivity(DeviceWidgetsActivity.class, intent).setup().get();
        shows(home, "App store");
        return home;
    }

    /** Taps the view showing text and opens the screen that the tap started, with the intent it sent. */
    private static <T extends Activity> T tapOpens(Activity from, String text, Class<T> screen) throws Exception {
        view(from, text).performClick();
        AppSteps.settle();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View view(Activity screen, String text) throws Exception {
        shows(screen, text);
        return find(screen.getWindow().getDecorView(), text);
    }

    /** Draws frames until the screen shows text. */
    private static void shows(Activity screen, String text) throws InterruptedException {
        try {
            AppSteps.until(() -> {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                View root = screen.getWindow().getDecorView(); // a phone's screen lays the views out
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in:\n" + AppSteps.text(screen.getWindow().getDecorView()));
        }
    }

    /** The list row (its item view) that shows text. */
    private static View row(Activity screen, String text) throws Exception {
        View v = view(screen, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static <T extends View> T child(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = child(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    private static int widgets() {
        try {
            return AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps")).split("\"uuid\"").length - 1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void builtInAppsInstallAndSelect() throws Exception {
        Activity builtIn = tapOpens(home(), "Built-in apps", com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsActivity.class);
        shows(builtIn, "Old");
        String text = AppSteps.text(builtIn.getWindow().getDecorView());
        System.out.println("Built-in apps:\n" + text);
        assertTrue(text, text.indexOf("Clock") < text.indexOf("Old")); // supported first
        child(row(builtIn, "Clock"), StyledDeviceAppStateButton.class).performClick();
        AppSteps.until(() -> widgets() == 1); // a widget of it on the display
        child(row(builtIn, "Old"), StyledDeviceAppStateButton.class).performClick(); // the harmless mistake: an app the display cannot run
        AppSteps.until(() -> "This app is not supported by your device.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, widgets());
        row(builtIn, "Clock").performClick();
        AppSteps.until(() -> "Clock selected.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storeOpensOnItsHomeFeed() throws Exception {
        FragmentActivity store = tapOpens(home(), "App store", com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity.class);
        shows(store, "Pro");
        String text = AppSteps.text(store.getWindow().getDecorView());
        System.out.println("Store home:\n" + text);
        // a header and a row of apps per featured category
        assertTrue(text, text.matches("(?s)Time\nAlarm\n.*Timer\n.*Extras\nPro\n.*"));
    }
}
