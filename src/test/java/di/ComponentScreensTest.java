package di;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every activity and service the generated component injects is created under the real App and
 * gets the member the component sets (the field named here; "" where the component sets nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentScreensTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private static final String P = "com.jalvazo.platform.", C = P + "devicewidget.config.", U = P + "sky.ui.";

    /** class name -> the field the component sets */
    private static Map<String, String> screens() {
        Map<String, String> m = new LinkedHashMap<>();
        for (String a : new String[]{"appfigures.AppFiguresLoginPreferenceActivity", "appfigures.AppFiguresProductsWidgetPreferenceActivity",
                "auth.OAuth2RedirectActivity", "auth.OAuth2WebActivity", "auth.OAuth2WidgetPreferenceActivity", "auth.Oauth2ExtActivity",
                "calendar.GCLoginPreferenceActivity", "email.SMTPCredentialsPreferenceActivity", "facebook.FacebookLoginPreferenceActivity",
                "icon.editor.IconEditorActivity", "preference.ArrayPreferenceActivity", "twitter.TwitterLoginPreferenceActivity"}) m.put(C + a, "sessionManager");
        m.put(U + "device.DeviceWidgetsActivity", "sessionManager");
        for (String a : new String[]{"MainActivity", "account.AccountActivity", "device.apps_tab.builtin_apps.BuiltInAppsActivity",
                "device.apps_tab.market.app_details.AppDetailsActivity", "device.apps_tab.websettings.alarms.AlarmsActivity",
                "device.apps_tab.websettings.qrcode.ScanQrCodeActivity", "device.apps_tab.websettings.web_content.BrowseDeviceWebContentActivity",
                "device.consent.DeviceConsentActivity", "device.schedule.ScheduleActivity", "device.settings.SettingsActivity",
                "firmware_upgrade.FirmwareUpgradeActivity", "setup.AddDeviceActivity", "setup.more_features.DeviceSetupActivity",
                "setup.more_features.GetMoreFeaturesActivity", "setup.recognition.ShapeConfigurationActivity", "setup.wall_mount.MountToTheWallActivity"}) m.put(U + a, "analytics");
        m.put(U + "device.apps_tab.market.AppStoreActivity", "screenLayoutsRepoProvider");
        m.put(U + "device.apps_tab.market.app_details.report.StoreAppReportActivity", "viewModelAssistedFactory");
        m.put(U + "device.apps_tab.websettings.privivio.report.ClockFaceReportActivity", "viewModelAssistedFactory");
        for (String a : new String[]{"account.LoginActivity", "device.phone_tab.notifications.filter.LanvoVelActivity",
                "device.phone_tab.streaming.spotify.SpotifyActivity"}) m.put(U + a, "");
        m.put(P + "sky.services.device_discovery.DeviceDiscoveryService", "deviceDiscoverySource");
        m.put(P + "sky.services.firmware_upgrade.FirmwareUpgradeService", "deviceListRepo");
        m.put(P + "sky.services.cloud_messaging.CloudMessagingService", "");
        return m;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyInjectedScreenAndServiceIsCreatedThroughTheComponent() throws Exception {
        List<String> failed = new ArrayList<>();
        com.jalvazo.platform.App app = (com.jalvazo.platform.App) RuntimeEnvironment.getApplication();
        for (Map.Entry<String, String> e : screens().entrySet()) {
            Class<?> type = Class.forName(e.getKey());
            Object made = null;
            try {
                if (type == com.jalvazo.platform.sky.ui.MainActivity.class) made = com.jalvazo.platform.StartAppTest.startMain(app);
                else if (Service.class.isAssignableFrom(type)) made = Robolectric.buildService((Class<Service>) type).create().get();
                else {
                    org.robolectric.android.controller.ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) type, extras(new Intent(app, type)));
                    made = c.get();
                    c.setup();
                }
            } catch (Throwable t) {
                // Started without the extras its caller sends: only the injection (before the screen's own start) is checked.
                System.out.println(type.getSimpleName() + " without its caller's extras: " + t);
            }
            if (!e.getValue().isEmpty() && field(made, e.getValue()) == null) failed.add(type.getSimpleName() + ": " + e.getValue() + " not set");
        }
        assertEquals("", String.join("\n", failed));
    }

    /** The extras the screen's caller sends, where the screen reads them before it is injected or needs them. */
    private static Intent extras(Intent intent) {
        com.jalvazo.platform.sky.model.DtoNetworkDevice device = new com.jalvazo.platform.sky.model.DtoNetworkDevice("127.0.0.1", "admin", "secret", "d1", "sa5");
        String name = intent.getComponent().getShortClassName();
        if (name.endsWith("SettingsActivity") || name.endsWith("DeviceWidgetsActivity")) intent.putExtra("device", device);
        if (name.endsWith("DeviceWidgetsActivity")) intent.putExtra("DEVICE_ID_STRING", "d1").putExtra("EXTRA_DEVICE_ID", 1L);
        if (name.endsWith("LoginActivity")) intent.putExtra("to_account_activation", false);
        if (name.endsWith(".AppDetailsActivity")) return AppDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "Clock", device, "clock");
        if (name.endsWith(".BuiltInAppsActivity")) return BuiltInAppsActivity.newIntent(RuntimeEnvironment.getApplication(), device, "key1");
        return intent;
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
