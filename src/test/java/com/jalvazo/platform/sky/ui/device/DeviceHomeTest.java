package com.jalvazo.platform.sky.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.device4.DeviceWidgetsFragment;
import app.ui.devicesapps.DeviceShapeConfigurationFragment;
import app.ui2.TitledProgressDialog;
import app.widget.DeviceWidgetDisplayable;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleActivity;
import com.jalvazo.platform.sky.ui.device.settings.SettingsActivity;
import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.Manifest;
import android.webkit.WebView;
import androidx.lifecycle.ViewModelProvider;
import app.websettings.mapper.WebSettingsBridge;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.qrcode.ScanQrCodeActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content.BrowseDeviceWebContentActivity;
import org.robolectric.RuntimeEnvironment;
import scan.ScanViewModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The device home of the signed-in owner's display, opened as the device list opens it: its widgets,
 * the display modes, a widget's menu and the pages the home opens, against the display stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeTest {
    private String url;
    private org.robolectric.android.controller.ActivityController<DeviceWidgetsActivity> controller;
    private DeviceWidgetsActivity activity;
    private GridView grid;

    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private String put(String method, String path, String json) throws Exception {
        return AppSteps.call(new Request.Builder().url(url + path).method(method, RequestBody.create(json, MediaType.get("application/json"))));
    }

    /** The display's widgets of one app, as the stand-in holds them. */
    private List<JsonElement> widgets(String pkg) throws Exception {
        for (JsonElement app : JsonParser.parseString(AppSteps.call(new Request.Builder().url(url + "/api/v1/apps"))).getAsJsonArray()) {
            if (app.getAsJsonObject().get("package").getAsString().equals(pkg)) return app.getAsJsonObject().getAsJsonArray("widgets").asList();
        }
        return new ArrayList<>();
    }

    private int count(String pkg) {
        try {
            return widgets(pkg).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void start() throws Exception {
        url = AppSteps.cloud();
        AppSteps.signIn("home@example.com", "Secret123");
        // the display: two apps with a widget each, in manual mode, its Bluetooth on
        for (String app : new String[] {"Clock", "Weather"}) {
            put("POST", "/api/v1/apps", "{\"package\":\"com.b." + app + "\",\"title\":\"" + app + "\",\"preinstalled\":true,\"supported\":true"
                    + (app.equals("Clock") ? ",\"screenshots\":[\"" + url + "/shots/clock.png\"]}" : "}"));
            put("POST", "/api/v1/apps/com.b." + app + "/new_widget", "");
        }
        put("PUT", "/api/v1/info", "{\"mode\":\"manual\",\"device_name\":\"Kitchen\",\"software_version\":\"1.2.3\"}");
        put("PUT", "/api/v1/bluetooth", "{\"active\":true,\"available\":true}");
        // its owner has confirmed its privacy agreements (else the home opens the consent first)
        put("PUT", "/api/v1/privacy", "{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"},"
                + "\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}");
        // the device list has put the display among the user's own devices
        JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name, online_status, setup, is_wifi_configured, is_cloud_synced,"
                + " is_firmware_update_required, is_firmware_upgrading, mode, device_access, model, wifi, ip, is_device_shared,"
                + " is_counterfeit, is_mine, in_sync)"
                + " VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0, 1, 0)",
                new Object[] {"home1", "Kitchen", "127.0.0.1"});
        // no widgets of an earlier test's display stand in for the ones the home fetches now
        JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM JalvaZoAppsTable WHERE device_id = ?", new Object[] {"home1"});
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "home1", "sa5");
        // the intent of the device list's tap (DevicesFragmentDirections.deviceWidgets)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceWidgetsActivity.class)
                .putExtra("DEVICE_ID_STRING", "home1").putExtra("device", device).putExtra("EXTRA_DEVICE_ID", Long.MIN_VALUE);
        activity = (controller = Robolectric.buildActivity(DeviceWidgetsActivity.class, intent).setup()).get();
        View root = layout();
        grid = find(root, GridView.class, v -> true);
        // the owner's home: the widgets with the add-app bar
        AppSteps.until(() -> AppSteps.text(root).contains("Weather") && AppSteps.text(root).contains(activity.getString(R.string.home_market)));
        System.out.println("Device home:\n" + AppSteps.text(root));
    }

    /** The home closes, so its observers and polling stop before the next test class. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private View layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static <T extends View> T find(View view, Class<T> type, Predicate<T> which) {
        if (type.isInstance(view) && which.test(type.cast(view))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, which);
            if (found != null) return found;
        }
        return null;
    }

    private int position(String title, int nth) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DeviceWidgetDisplayable item = (DeviceWidgetDisplayable) grid.getAdapter().getItem(i);
            if (item.getType() == DeviceWidgetDisplayable.WidgetType.Content && title.equals(item.getTitle()) && nth-- == 0) return i;
        }
        return -1;
    }

    private void tap(String title) {
        assertTrue(position(title, 0) >= 0);
        grid.getOnItemClickListener().onItemClick(grid, grid, position(title, 0), 0);
    }

    /** Holds a widget and picks an item of its menu: 1 duplicate, 2 remove, 4 move on. */
    private void menu(String title, int nth, int item) {
        assertTrue(position(title, nth) >= 0);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid, position(title, nth), 0);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        menu.dismiss();
    }

    /** Swipes the mode pager to a mode's page, as the user's drag does. */
    private void mode(int page, String mode) throws Exception {
        activity.getBinding().viewPager.beginFakeDrag();
        activity.getBinding().viewPager.setCurrentItem(page);
        activity.getBinding().viewPager.endFakeDrag();
        AppSteps.until(() -> {
            try {
                return AppSteps.call(new Request.Builder().url(url + "/api/v1/info")).contains("\"mode\":\"" + mode + "\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AppSteps.settle();
        // the page shows the mode's own name
        String pages = AppSteps.text(activity.getBinding().viewPager);
        String name = java.util.Map.of("manual", "Manual", "schedule", "Schedule", "auto", "Auto", "kiosk", "Kiosk").get(mode);
        assertTrue(pages, pages.contains(name));
    }

    @Test
    public void widgetsModesAndTheWidgetMenu() throws Exception {
        // manual mode: a tap puts the widget on the display's screen
        tap("Weather");
        AppSteps.until(() -> {
            try {
                return widgets("com.b.Weather").get(0).getAsJsonObject().get("is_showing").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the tap's own refresh (DeviceAppRepository.launchWidgetRefresh) rewrites the cached apps 300 ms later: wait for it
        AppSteps.until(() -> position("Weather", 0) >= 0 && ((DeviceWidgetDisplayable) grid.getAdapter().getItem(position("Weather", 0))).isSelected());
        AppSteps.settle(); // the row shows selected at once; the rewrite is scheduled when the show's answer arrives,
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // and its 300 ms run on the main looper's clock, which moves only when told

        // duplicate (with its progress dialog), move on, remove
        menu("Clock", 0, 1);
        AppSteps.until(() -> count("com.b.Clock") == 2 && grid.getAdapter().getCount() > 0 && position("Clock", 1) > 0);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TitledProgressDialog));
        String first = ((DeviceWidgetDisplayable) grid.getAdapter().getItem(position("Clock", 0))).getWidgetId();
        menu("Clock", 0, 4);
        AppSteps.until(() -> {
            try {
                return widgets("com.b.Clock").stream().anyMatch(w -> w.getAsJsonObject().get("uuid").getAsString().equals(first)
                        && w.getAsJsonObject().get("index").getAsInt() == 1);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        menu("Clock", 1, 2);
        AppSteps.until(() -> count("com.b.Clock") == 1);

        // a widget the display no longer has: its removal fails and the home says so
        String gone = widgets("com.b.Weather").get(0).getAsJsonObject().get("uuid").getAsString();
        AppSteps.call(new Request.Builder().url(url + "/api/v1/apps/com.b.Weather/" + gone).delete());
        menu("Weather", 0, 2);
        AppSteps.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("Removing a widget the display lost:\n" + AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();

        // the modes: auto (a tap sets the widget's cycles), schedule (a tap adds it to the schedule), kiosk, manual
        mode(2, "auto");
        tap("Clock");
        // the tapped widget's preview in the header, loaded through the app's image pipeline
        com.facebook.drawee.view.SimpleDraweeView preview = find(activity.getWindow().getDecorView(), com.facebook.drawee.view.SimpleDraweeView.class, v -> true);
        assertTrue(String.valueOf(preview.getController()), String.valueOf(preview.getController()).contains(url + "/shots/clock.png"));
        String clock = widgets("com.b.Clock").get(0).getAsJsonObject().get("uuid").getAsString();
        AppSteps.until(() -> {
            try {
                return AppSteps.call(new Request.Builder().url(url + "/api/v1/apps/com.b.Clock/" + clock + "/modes/auto")).contains("cycles");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        mode(1, "schedule");
        tap("Clock");
        Intent schedule = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        mode(3, "kiosk");
        mode(0, "manual");
    }

    /** The firmware-info dialog, open while the home is rebuilt (a turn of the phone): its "Update now" still opens the device's settings. */
    @Test
    public void firmwareInfoDialogOutlivesARebuiltHome() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_firmware);
        AppSteps.settle();
        controller.recreate();
        activity = controller.get();
        AppSteps.settle();
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UPGRADE_AVAILABLE_DIALOG");
        ((AlertDialog) info.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensTheFirmwareInfoSettingsAndPhonePages() throws Exception {
        // the firmware item: the firmware-info dialog, whose button opens the device's settings
        shadowOf(activity).clickMenuItem(R.id.action_firmware);
        AppSteps.settle();
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UPGRADE_AVAILABLE_DIALOG");
        System.out.println("Firmware info:\n" + AppSteps.text(info.getDialog().getWindow().getDecorView()));
        ((AlertDialog) info.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the phone tab: notifications and music streaming open in the settings drawer
        DeviceWidgetsFragment home = (DeviceWidgetsFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS");
        // shown once the display says its Bluetooth is on
        AppSteps.until(() -> find(home.requireView(), ListView.class, l -> l.getCount() == 2) != null);
        ListView phone = find(home.requireView(), ListView.class, l -> l.getCount() == 2);
        for (int i = 0; i < 2; i++) {
            phone.performItemClick(null, i, i);
            AppSteps.settle();
            List<Fragment> shown = home.getChildFragmentManager().getFragments();
            System.out.println("Phone tab item " + i + " opens " + shown.get(shown.size() - 1).getClass().getSimpleName());
            assertEquals(i == 0 ? "NotificationSettingsFragment" : "StreamMusicSettingsFragment", shown.get(shown.size() - 1).getClass().getSimpleName());
            activity.onBackPressed();
            AppSteps.settle();
        }

        // the More tab: the device's integrations; a tap opens one's link groups
        androidx.viewpager.widget.ViewPager tabs = find(home.requireView(), androidx.viewpager.widget.ViewPager.class, v -> v.getAdapter() instanceof app.device4.TabPagerAdapter);
        tabs.setCurrentItem(tabs.getAdapter().getCount() - 1);
        layout();
        AppSteps.settle();
        ListView more = find(tabs, ListView.class, l -> l != phone);
        System.out.println("More tab: " + more.getCount() + " " + AppSteps.text(more));
        assertEquals(3, tabs.getAdapter().getCount());
        assertTrue(more.getCount() > 0);
        more.performItemClick(null, 0, 0);
        AppSteps.settle();
        List<Fragment> shown = home.getChildFragmentManager().getFragments();
        Fragment detail = shown.get(shown.size() - 1);
        assertEquals("IntegrationDetailFragment", detail.getClass().getSimpleName());
        layout();
        System.out.println("More item opens " + detail.getClass().getSimpleName() + ":\n" + AppSteps.text(detail.requireView()));
        // its link groups; a tapped link opens its address
        androidx.recyclerview.widget.RecyclerView links = AppSteps.first(detail.requireView(), androidx.recyclerview.widget.RecyclerView.class);
        for (int i = 0; i < links.getAdapter().getItemCount(); i++) {
            View row = links.findViewHolderForAdapterPosition(i).itemView;
            if (!row.hasOnClickListeners()) continue;
            row.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            System.out.println("A tap on " + AppSteps.text(row).trim() + " opens " + opened.getDataString());
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString().startsWith("https://"));
            return;
        }
        throw new AssertionError("no link rows");
    }

    /** The display's Bluetooth info that an intent brings reaches the home: its music streaming page is opened with it. */
    @Test
    public void bluetoothInfoOfAnIntentReachesTheMusicPage() throws Exception {
        com.jalvazo.platform.model.device.DeviceInfoBluetooth bluetooth = new com.jalvazo.platform.model.device.DeviceInfoBluetooth();
        bluetooth.setAddress("00:11:22:33:44:55");
        controller.newIntent(new Intent(activity.getIntent()).putExtra("com.smartatoms.jalvazo.ui.device.settings.EXTRA_DEVICE_INFO_BLUETOOTH", bluetooth));
        DeviceWidgetsFragment home = (DeviceWidgetsFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS");
        AppSteps.until(() -> find(home.requireView(), ListView.class, l -> l.getCount() == 2) != null);
        find(home.requireView(), ListView.class, l -> l.getCount() == 2).performItemClick(null, 1, 1);
        AppSteps.settle();
        List<Fragment> shown = home.getChildFragmentManager().getFragments();
        com.jalvazo.platform.model.device.DeviceInfoBluetooth sent = shown.get(shown.size() - 1).requireArguments().getParcelable(".extras.EXTRA_BLUETOOTH");
        assertEquals("00:11:22:33:44:55", sent == null ? null : sent.getAddress());
    }

    /** The settings of a widget whose app the display can't run: the page that offers the shape configuration, also after a turn of the phone. */
    @Test
    public void unsupportedWidgetsPageOutlivesATurnOfThePhone() throws Exception {
        put("POST", "/api/v1/apps", "{\"package\":\"com.b.Old\",\"title\":\"Old\",\"preinstalled\":true,\"supported\":false}");
        put("POST", "/api/v1/apps/com.b.Old/new_widget", "");
        menu("Clock", 0, 4); // saving the new order fetches the display's apps again
        AppSteps.until(() -> position("Old", 0) >= 0);
        menu("Old", 0, 0);
        AppSteps.settle();
        controller.recreate();
        activity = controller.get();
        AppSteps.settle();
        DeviceWidgetsFragment home = (DeviceWidgetsFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS");
        Fragment page = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DeviceShapeConfigurationFragment).findFirst().get();
        ((app.ui.binding.ButtonTextBinding) androidx.databinding.DataBindingUtil.getBinding(page.requireView())).actionButton.performClick();
        AppSteps.settle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShapeConfigurationActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("home1", ((DtoNetworkDevice) sent.getParcelableExtra("device")).getId());
    }

    /** A widget's menu item "Settings": the app's web settings page in the settings drawer, and the page's NativeBridge. */
    private WebSettingsBridge settingsPage(String title) throws Exception {
        menu(title, 0, 0);
        AppSteps.settle();
        DeviceWidgetsFragment home = (DeviceWidgetsFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS");
        List<Fragment> shown = home.getChildFragmentManager().getFragments();
        assertTrue(shown.get(shown.size() - 1) instanceof WebSettingsFragment);
        web = AppSteps.first(shown.get(shown.size() - 1).requireView(), WebView.class);
        System.out.println("Web settings page: " + shadowOf(web).getLastLoadedUrl());
        // the display's page for this widget, from the display's address setting
        assertEquals(url + "/api/v1/apps/web_settings/index.html?app=" + widgets("com.b." + title).get(0).getAsJsonObject().get("uuid").getAsString()
                + "&package=com.b." + title, shadowOf(web).getLastLoadedUrl());
        return (WebSettingsBridge) shadowOf(web).getJavascriptInterface("NativeBridge");
    }

    private WebView web;

    @Test
    public void widgetSettingsPageScansAQrCode() throws Exception {
        WebSettingsBridge bridge = settingsPage("Clock");
        assertTrue(bridge.bridgeCapabilities().contains("scan_qr"));
        // a scan request without its config: the page is told nothing, the user sees the error
        bridge.scanQr("{\"data\":\"x\"}");
        AppSteps.settle();
        System.out.println("Scan without config:\n" + AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.title_oops)));
        assertTrue(shadowOf(activity).getNextStartedActivityForResult() == null);
        ShadowDialog.getLatestDialog().dismiss();

        // the page's scan: the scanner screen from the bridge's own intent
        bridge.scanQr("{\"config\":{\"id\":7,\"settings_id\":\"wifi\"}}");
        AppSteps.settle();
        Intent scanIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, scanIntent).setup().get();
        AppSteps.settle();
        // no Google Play services under Robolectric: the scanner says so instead of starting the camera
        System.out.println("Scanner:\n" + AppSteps.shown(scanner.getWindow().getDecorView()));
        assertTrue(AppSteps.shown(scanner.getWindow().getDecorView()).contains("Google Play services"));
        // a code the barcode analyzer read ends the scan and goes back to the page
        new ViewModelProvider(AppSteps.screen(scanner)).get(ScanViewModel.class).submitCode("WIFI:S:Home;;");
        AppSteps.settle();
        assertTrue(scanner.isFinishing());
        shadowOf(activity).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppSteps.settle();
        String sent = shadowOf(web).getLastLoadedUrl();
        System.out.println("Back to the page: " + sent);
        assertTrue(sent.startsWith("javascript:scanQrResult(") && sent.contains("WIFI\\u003aS\\u003aHome") && sent.contains("wifi"));
    }

    @Test
    public void widgetSettingsPageOpensTheDisplaysWebContent() throws Exception {
        tap("Weather"); // the widget whose details the toolbar opens
        WebSettingsBridge bridge = settingsPage("Weather");
        // the toolbar's Details: the app's details
        shadowOf(activity).clickMenuItem(R.id.action_details);
        AppSteps.settle();
        org.robolectric.android.controller.ActivityController<com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsActivity> details =
                Robolectric.buildActivity(com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        AppSteps.until(() -> AppSteps.text(details.get().getWindow().getDecorView()).contains("Weather"));
        details.pause().stop().destroy();
        // a link without an address is dropped
        bridge.openUrl("{\"open_in_webview\":true}");
        AppSteps.settle();
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        bridge.openUrl("{\"url\":\"" + url + "/legal/stats\",\"open_in_webview\":true,\"title\":\"Legal\"}");
        AppSteps.settle();
        BrowseDeviceWebContentActivity content = Robolectric.buildActivity(BrowseDeviceWebContentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        AppSteps.settle();
        WebView page = AppSteps.first(AppSteps.screen(content).requireView(), WebView.class);
        System.out.println("Web content: " + content.getTitle() + " " + shadowOf(page).getLastLoadedUrl());
        assertEquals("Legal", content.getTitle().toString());
        assertEquals(url + "/legal/stats", shadowOf(page).getLastLoadedUrl());
    }

    /** The toolbar's Details opens the app's details with the signed-in account's key, as the App store button does. */
    @Test
    public void detailsOpenWithTheAccountsKey() throws Exception {
        tap("Weather");
        shadowOf(activity).clickMenuItem(R.id.action_details);
        AppSteps.settle();
        String key = AppSteps.repository().getCurrentUser().getApiKey();
        assertTrue(key != null && key.equals(shadowOf(activity).getNextStartedActivity().getStringExtra("API_KEY")));
    }

    @Test
    public void widgetSettingsPageConnectsAnAccount() throws Exception {
        outside.OutsideStandIn standIn = outside.OutsideStandIn.start("key").registerClient("cid", "cs")
                .signIn(new outside.OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            WebSettingsBridge bridge = settingsPage("Clock");
            // the page asks to connect an account: the app's "connect" prompt, built from the bridge's own intent
            String auth = "\"auth_id\":\"acct\",\"display_name\":\"Account\",\"auth_obj\":{\"client_id\":\"cid\","
                    + "\"client_secret\":\"cs\",\"grant_type\":\"authorization_code\",\"scope\":\"email\",\"redirect_uri\":\"https://developer.example/redirect\","
                    + "\"authorization_url\":\"" + com.jalvazo.platform.client.OutsideHosts.url("https://accounts.google.com/o/oauth2/v2/auth") + "\","
                    + "\"request_token_url\":\"" + com.jalvazo.platform.client.OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token") + "\"";
            bridge.performAuthorization("{\"type\":\"oauth2_ext\"," + auth + "}}");
            AppSteps.settle();
            Intent connect = shadowOf(activity).getNextStartedActivityForResult().intent;
            com.jalvazo.platform.devicewidget.config.auth.Oauth2ExtActivity prompt = Robolectric.buildActivity(
                    com.jalvazo.platform.devicewidget.config.auth.Oauth2ExtActivity.class, connect).setup().get();
            AppSteps.settle();
            System.out.println("Connect prompt:\n" + AppSteps.shown(prompt.getWindow().getDecorView()));
            assertTrue(AppSteps.shown(prompt.getWindow().getDecorView()).contains(prompt.getString(R.string.oauth2_ext_title)));
            for (boolean consents : new boolean[] {false, true}) {
                prompt.findViewById(R.id.action_button).performClick();
                Intent login = shadowOf(prompt).getNextStartedActivityForResult().intent;
                org.robolectric.android.controller.ActivityController<com.jalvazo.platform.devicewidget.config.auth.OAuth2RedirectActivity> redirect =
                        Robolectric.buildActivity(com.jalvazo.platform.devicewidget.config.auth.OAuth2RedirectActivity.class, login).setup();
                java.net.HttpURLConnection browser = (java.net.HttpURLConnection) new java.net.URL(
                        shadowOf(redirect.get()).getNextStartedActivity().getDataString()).openConnection();
                browser.setInstanceFollowRedirects(false);
                String back = browser.getHeaderField("Location");
                // the first time the user declines at the provider, which sends back an error with the same state
                if (!consents) back = back.replaceAll("code=[^&]*", "error=access_denied&error_description=Declined");
                redirect.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(back)));
                shadowOf(prompt).receiveResult(login, shadowOf(redirect.get()).getResultCode(), shadowOf(redirect.get()).getResultIntent());
                AppSteps.settle();
                if (!consents) {
                    System.out.println("Declined:\n" + AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
                    assertTrue(AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Declined"));
                    assertTrue(!prompt.isFinishing());
                    ShadowDialog.getLatestDialog().dismiss();
                }
            }
            AppSteps.until(prompt::isFinishing);
            shadowOf(activity).receiveResult(connect, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
            AppSteps.settle();
            String sent = shadowOf(web).getLastLoadedUrl();
            System.out.println("Back to the page: " + sent);
            assertTrue(sent.startsWith("javascript:authorizationResult('"));
            org.json.JSONObject result = pageResult();
            assertEquals("acct", result.getString("auth_id"));
            String token = result.getJSONObject("auth_responce").getString("access_token");
            assertTrue(AppSteps.call(new Request.Builder().url(standIn.baseUrl() + "/www.googleapis.com/oauth2/v3/tokeninfo?access_token=" + token))
                    .contains("ann@example.com"));

            // asked again holding that token, the prompt offers "no thanks": it closes the prompt and the page gets no token
            bridge.performAuthorization("{\"type\":\"oauth2_ext\"," + auth + ",\"current_token\":\"" + token + "\"}}");
            AppSteps.settle();
            connect = shadowOf(activity).getNextStartedActivityForResult().intent;
            prompt = Robolectric.buildActivity(com.jalvazo.platform.devicewidget.config.auth.Oauth2ExtActivity.class, connect).setup().get();
            AppSteps.settle();
            assertTrue(prompt.findViewById(R.id.no_thanks_text_view).isShown());
            prompt.findViewById(R.id.no_thanks_text_view).performClick();
            assertTrue(prompt.isFinishing());
            shadowOf(activity).receiveResult(connect, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
            AppSteps.settle();
            System.out.println("No thanks, to the page: " + pageResult());
            assertEquals(0, pageResult().getJSONObject("auth_responce").length());

            // the page's plain "oauth2" request: the provider's pages in the app's web view, the token back to the page
            bridge.performAuthorization("{\"type\":\"oauth2\"," + auth + "}}");
            AppSteps.settle();
            Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
            android.app.Activity signIn = Robolectric.buildActivity(com.jalvazo.platform.devicewidget.config.auth.OAuth2WebActivity.class, open).setup().get();
            AppSteps.settle();
            WebView pages = AppSteps.first(signIn.getWindow().getDecorView(), WebView.class);
            java.net.HttpURLConnection consent = (java.net.HttpURLConnection) new java.net.URL(shadowOf(pages).getLastLoadedUrl()).openConnection();
            consent.setInstanceFollowRedirects(false);
            shadowOf(pages).getWebViewClient().shouldOverrideUrlLoading(pages, consent.getHeaderField("Location"));
            AppSteps.until(signIn::isFinishing);
            shadowOf(activity).receiveResult(open, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
            AppSteps.settle();
            System.out.println("Signed in, to the page: " + pageResult());
            token = pageResult().getJSONObject("auth_responce").getString("access_token");
            assertTrue(AppSteps.call(new Request.Builder().url(standIn.baseUrl() + "/www.googleapis.com/oauth2/v3/tokeninfo?access_token=" + token))
                    .contains("ann@example.com"));
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void widgetSettingsPagePublishesANewIcon() throws Exception {
        put("POST", "/api/v1/dev/icons", "{\"name\":\"Old\",\"url\":\"\",\"category\":\"9\",\"category_name\":\"My icons\",\"is_my_icons_category\":true}");
        WebSettingsBridge bridge = settingsPage("Clock");
        // the page's icon request: the picker's "new icon" opens the editor; a frame drawn there is published to the user's own icons
        bridge.selectIcon("{\"settings_id\":\"icon\"}");
        AppSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_icon_button).performClick();
        com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorActivity editor =
                AppSteps.next(activity, com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorActivity.class);
        AppSteps.settle();
        com.jalvazo.platform.devicewidget.config.icon.IconChooserPreferenceTest.touch(editor.findViewById(R.id.ie_editor), 0f);
        shadowOf(editor).clickMenuItem(R.id.mnu_ie_publish);
        AppSteps.settle();
        android.widget.Spinner category = AppSteps.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.Spinner.class);
        AppSteps.until(() -> category.getCount() > 0);
        category.setSelection(category.getCount() - 1);
        AppSteps.answerDialog("Robot");
        AppSteps.until(editor::isFinishing);
        // the page gets the published icon with its address in the gallery
        org.json.JSONObject icon = pageResult("selectIconResult").getJSONObject("data");
        System.out.println("Published, to the page: " + icon);
        assertEquals("Robot", icon.getString("name"));
        assertTrue(AppSteps.call(new Request.Builder().url(url + "/api/v1/dev/icons?category=9")).contains(icon.getString("icon")));
        // asked again, the picker's own icons (the gallery's "My icons") list it
        bridge.selectIcon("{\"settings_id\":\"icon\"}");
        AppSteps.settle();
        android.widget.ListView mine = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        AppSteps.until(() -> mine.getAdapter().getCount() == 2);
        assertEquals("Robot", ((com.jalvazo.platform.model.web.IconInfo) mine.getAdapter().getItem(1)).getName());
    }

    /** The result of a request the app last handed the page (javascript:event('...')). */
    private org.json.JSONObject pageResult() throws org.json.JSONException {
        return pageResult("authorizationResult");
    }

    private org.json.JSONObject pageResult(String event) throws org.json.JSONException {
        String sent = shadowOf(web).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:" + event + "('"));
        return new org.json.JSONObject((String) new org.json.JSONTokener("\"" + sent.substring(sent.indexOf('\'') + 1, sent.lastIndexOf('\'')) + "\"").nextValue());
    }
}
