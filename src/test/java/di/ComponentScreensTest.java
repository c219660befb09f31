/*
 * Checks that each activity and service listed in screens() is created without error and that the
 * component sets the named field. Before the loop the test PUTs a display layout to the cloud
 * server and routes binds of FirmwareUpgradeService to a real service's binder. Each class is then
 * created: MainActivity through AppSteps.main, services through buildService, and other activities
 * through buildActivity with the intent that callers() builds the way the app's own caller would.
 * Crashes and unset fields go into one list that is asserted empty at the end, so a single run
 * reports every failure.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import com.jalvazo.platform.client.OutsideHosts;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.devices.DevicesFragmentDirections;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmEntry;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmsActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content.BrowseDeviceWebContentActivity;
import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelActivity;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleActivity;
import com.jalvazo.platform.sky.ui.setup.AddNewDeviceFragmentDirections;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesFragmentDirections;
import com.jalvazo.platform.sky.services.firmware_upgrade.FirmwareUpgradeService;
import navigation.DeviceNavigation;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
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

    /**
     * Package prefixes that are joined to the short names below to form fully qualified class
     * names; C and U both extend P.
     */
    private static final String P = "com.jalvazo.platform.", C = P + "devicewidget.config.", U = P + "sky.ui.";

    /** class name -> the field the component sets */
    private static Map<String, String> screens() {
        // A LinkedHashMap keeps the listed order, so AppStoreActivity is created before the
        // details and report screens listed after it.
        Map<String, String> m = new LinkedHashMap<>();
        for (String a : new String[]{"appfigures.AppFiguresLoginPreferenceActivity", "appfigures.AppFiguresProductsWidgetPreferenceActivity",
                "auth.OAuth2RedirectActivity", "auth.OAuth2WebActivity", "auth.OAuth2WidgetPreferenceActivity", "auth.Oauth2ExtActivity",
                "calendar.GCLoginPreferenceActivity", "email.SMTPCredentialsPreferenceActivity", "facebook.FacebookLoginPreferenceActivity",
                "icon.editor.IconEditorActivity", "preference.ArrayPreferenceActivity", "twitter.TwitterLoginPreferenceActivity"}) m.put(C + a, "sessionManager");
        m.put(U + "device.DeviceWidgetsActivity", "sessionManager");
        m.put(U + "device.apps_tab.market.AppStoreActivity", "screenLayoutsRepoProvider"); // sets up the market the details and report screens read
        for (String a : new String[]{"MainActivity", "account.AccountActivity", "device.apps_tab.builtin_apps.BuiltInAppsActivity",
                "device.apps_tab.market.app_details.AppDetailsActivity", "device.apps_tab.websettings.alarms.AlarmsActivity",
                "device.apps_tab.websettings.qrcode.ScanQrCodeActivity", "device.apps_tab.websettings.web_content.BrowseDeviceWebContentActivity",
                "device.consent.DeviceConsentActivity", "device.schedule.ScheduleActivity", "device.settings.SettingsActivity",
                "firmware_upgrade.FirmwareUpgradeActivity", "setup.AddDeviceActivity", "setup.more_features.DeviceSetupActivity",
                "setup.more_features.GetMoreFeaturesActivity", "setup.recognition.ShapeConfigurationActivity", "setup.wall_mount.MountToTheWallActivity"}) m.put(U + a, "analytics");
        m.put(U + "device.apps_tab.market.app_details.report.StoreAppReportActivity", "viewModelAssistedFactory");
        m.put(U + "device.apps_tab.websettings.privivio.report.ClockFaceReportActivity", "viewModelAssistedFactory");
        // The empty field name means these classes are only created and checked for crashes; the
        // field check is skipped for them.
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
        Activity home = SettingsRows.home(); // the device home, where the widget settings rows and the device's screens start from
        // The layout is PUT to the cloud server once, before any screen is created.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/layout").put(RequestBody.create( // the display's shape, which the store needs
                "{\"areas\":{},\"hash\":\"h\",\"shape_match\":true,\"rotation_angles\":[0],\"type\":\"frame\"}", MediaType.get("application/json"))));
        Intent upgrade = new Intent(app, FirmwareUpgradeService.class); // the upgrade screen binds this service, the others the discovery service
        // Binding the upgrade intent then yields the binder of a created FirmwareUpgradeService
        // instead of no connection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(upgrade, upgrade.getComponent(),
                Robolectric.buildService(FirmwareUpgradeService.class).create().get().onBind(upgrade));
        for (Map.Entry<String, String> e : screens().entrySet()) {
            // Class.forName is outside the try, so a class name that no longer exists aborts the
            // whole test instead of being listed.
            Class<?> type = Class.forName(e.getKey());
            Object made = null;
            try {
                if (type == com.jalvazo.platform.sky.ui.MainActivity.class) made = AppSteps.main();
                else if (Service.class.isAssignableFrom(type)) made = Robolectric.buildService((Class<Service>) type).create().get();
                else {
                    // The activity gets the intent its real caller would send, chosen by simple
                    // name in callers().
                    org.robolectric.android.controller.ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) type, callers(home, type));
                    // made is taken before setup, so if setup throws, the field of the half-built
                    // activity is still checked and both a crash and an unset field can be listed.
                    made = c.get();
                    c.setup();
                    // Runs posted work while still inside the try, so crashes it causes are caught
                    // and listed here.
                    AppSteps.settle();
                }
            } catch (Throwable t) {
                failed.add(type.getSimpleName() + " crashed: " + t);
                t.printStackTrace();
            }
            // field() is not guarded by a catch, so a misspelt field name fails the test at once
            // with NoSuchFieldException.
            if (made != null && !e.getValue().isEmpty() && field(made, e.getValue()) == null) failed.add(type.getSimpleName() + ": " + e.getValue() + " not set");
        }
        // Comparing the joined list with "" puts every failure, one per line, into the assertion
        // message.
        assertEquals("", String.join("\n", failed));
    }

    /** The intent the screen's caller in the app sends it (its own builder, the settings row's tap, or the nav action's arguments). */
    private static Intent callers(Activity home, Class<?> type) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One device serves every intent below; its model "sa5" is also the product code looked up
        // for sky.
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "admin", "secret", "d1", "sa5");
        Product sky = Product.fromProductCode("sa5");
        Intent plain = new Intent(app, type);
        // Schema property shared by two cases; the products case appends an array property "p" to
        // it.
        String appFigures = "\"auth\":{\"id\":\"auth\",\"type\":\"object\",\"class\":\"appfigures_auth\",\"_client_key\":\"afk\",\"_client_secret\":\"afs\"}";
        // Both OAuth2 screens receive these same parameters under EXTRA_OAUTH2_PARAMS.
        OAuth2Params oauth = OAuth2Params.Companion.builder().authorizationUrl(OutsideHosts.url("https://accounts.google.com/o/oauth2/auth"))
                .accessTokenUrl(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token")).redirectUri("https://developer.example/redirect").responseType("code").clientId("cid").clientSecret("cs").scope("email").build();
        // Classes with no case below, and so with no expected extras, fall to default and get a
        // plain intent.
        switch (type.getSimpleName()) {
            case "AppFiguresLoginPreferenceActivity": return row(home, appFigures, "auth", "{}");
            case "AppFiguresProductsWidgetPreferenceActivity": return row(home, appFigures + ",\"p\":{\"id\":\"p\",\"type\":\"array\",\"items\":{\"type\":\"object\",\"class\":\"appfigures_product\"}}",
                    "p", "{\"auth\":{\"oauth_token\":\"t\",\"oauth_token_secret\":\"s\"}}");
            case "OAuth2WidgetPreferenceActivity": return row(home, "\"p\":{\"id\":\"p\",\"type\":\"object\",\"class\":\"oauth2_auth\",\"_authorization_url\":\"https://accounts.google.com/o/oauth2/auth\","
                    + "\"_access_token_url\":\"https://www.googleapis.com/oauth2/v4/token\",\"_response_type\":\"code\",\"_redirect_uri\":\"https://developer.example/redirect\",\"_client_id\":\"cid\",\"_client_secret\":\"cs\",\"_scope\":\"email\","
                    + "\"_access_token_req_auth_in_header\":false,\"_access_token_req_auth_in_body\":true}", "p", "{}");
            case "GCLoginPreferenceActivity": return row(home, "\"p\":{\"id\":\"p\",\"type\":\"object\",\"class\":\"calendar_credentials\",\"client_id\":\"cid\",\"client_secret\":\"cs\",\"scope\":\"email\"}", "p", "{}");
            case "FacebookLoginPreferenceActivity": return row(home, "\"p\":{\"id\":\"p\",\"type\":\"object\",\"class\":\"facebook_auth\",\"app_id\":\"cid\",\"app_secrete\":\"cs\",\"permissions\":[\"email\"]}", "p", "{}");
            case "TwitterLoginPreferenceActivity": return row(home, "\"p\":{\"id\":\"p\",\"type\":\"object\",\"class\":\"twitter_auth\",\"consumer_key\":\"ck\",\"consumer_secret\":\"cs\"}", "p", "{}");
            case "OAuth2WebActivity": return plain.putExtra("EXTRA_OAUTH2_PARAMS", oauth); // WidgetSettingsPresenter.startOAuth2
            case "Oauth2ExtActivity": return plain.putExtra("EXTRA_OAUTH2_PARAMS", oauth).putExtra("ACCOUNT_VO", AccountVO.getByDtoDevice(device));
            case "SettingsActivity": return plain.putExtra("device", device);
            case "DeviceWidgetsActivity": return plain.putExtra("device", device).putExtra("DEVICE_ID_STRING", "d1").putExtra("EXTRA_DEVICE_ID", 1L);
            case "LoginActivity": return plain.putExtra("to_account_activation", false);
            case "ShapeConfigurationActivity": return plain.putExtra("device", device); // DeviceListFragment.openShapeConfiguration
            case "AppDetailsActivity": return AppDetailsActivity.Companion.createIntent(app, "Clock", device, "clock", "key1");
            case "BuiltInAppsActivity": return BuiltInAppsActivity.newIntent(app, device, "key1");
            case "AlarmsActivity": return AlarmsActivity.companion.createIntent(app, device, new AlarmEntry[0]);
            case "BrowseDeviceWebContentActivity": return BrowseDeviceWebContentActivity.createIntent(app, device, "/settings", "Settings");
            // The navigation action's argument bundle is copied as extras, so the activity reads
            // the same keys the nav action would pass.
            case "FirmwareUpgradeActivity": return plain.putExtras(DevicesFragmentDirections.Companion.firmwareUpgrade(device, false, sky, null, null).getArguments());
            case "DeviceSetupActivity": return plain.putExtras(GetMoreFeaturesFragmentDirections.ActionFactory.toDeviceSetup(sky, null).getArguments());
            case "GetMoreFeaturesActivity": return plain.putExtras(AddNewDeviceFragmentDirections.Companion.actionGetMoreFeatures(com.jalvazo.platform.sky.model.device.Product.TIME.INSTANCE.getCode()).getArguments());
            case "MountToTheWallActivity": return plain.putExtras(AddNewDeviceFragmentDirections.Companion.actionMountToTheWall("sa5").getArguments());
            case "DeviceConsentActivity": return plain.putExtras(DeviceNavigation.Companion.toAction(device).getArguments());
            // For screens whose own launcher starts them from home, started() captures the intent
            // that launcher built.
            case "ScheduleActivity": return started(home, () -> ScheduleActivity.companion.start(home, device, null));
            case "AppStoreActivity": return started(home, () -> AppStoreActivity.Companion.start(home, device, "key1", 0L));
            case "StoreAppReportActivity": return started(home, () -> StoreAppReportActivity.companion.start(home, "clock"));
            case "ClockFaceReportActivity": return started(home, () -> ClockFaceReportActivity.launch(home, "1"));
            case "LanvoVelActivity": return started(home, () -> LanvoVelActivity.Companion.start(home, device));
            default: return plain;
        }
    }

    /** A widget whose only setting row is `row` (schema properties `props`), tapped in the device home. */
    private static Intent row(Activity home, String props, String row, String settings) {
        // For row "p" the result is
        // {"package":"w","settings_schema":{"type":"object","properties":{…props…}},"settings_descriptor":[{"id":"p","title":"R"}]},
        // a widget with one settings row.
        String app = "{\"package\":\"w\",\"settings_schema\":{\"type\":\"object\",\"properties\":{" + props + "}},\"settings_descriptor\":[{\"id\":\"" + row + "\",\"title\":\"R\"}]}";
        // Index 0 taps that only row, with instance uuid "w1" and the given settings.
        return SettingsRows.tap(home, app, "{\"package\":\"w\",\"uuid\":\"w1\",\"settings\":" + settings + "}", 0);
    }

    private static Intent started(Activity home, Runnable caller) {
        // getNextStartedActivity removes what it returns, so this empty loop drains older intents
        // and the one read afterwards is the caller's.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        caller.run();
        // Null if the caller started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared in that exact class, so the loop climbs
        // superclasses to find fields declared in a base class.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // A null value means the component left the field unset.
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
                // declared higher up
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }
}
