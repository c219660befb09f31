/*
 * Drives the phone tab of the device home under Robolectric against the shared cloud, which stands
 * in for the display's HTTP API. Before each test, open() sets the display's Bluetooth and privacy
 * state through PUT calls and opens the home, and close() destroys any notification service built
 * and finishes the home. phoneItem locates the tab's two-item list inside the widgets fragment and
 * returns the page it opens. The notification tests then simulate the Bluetooth adapter, the
 * system's notification access and a GATT connection, and read what the service writes on its
 * characteristics. The music test toggles the display's Bluetooth and follows the Spotify page
 * through install states.
 */
package com.jalvazo.platform.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bluetooth.connect.NotificationSettingsFragment;
import app.device4.DeviceWidgetsFragment;
import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelActivity;
import com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyActivity;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.notifications.DeviceProfile;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The device home's phone tab: phone notifications forwarded to the display over Bluetooth LE, and music streaming. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {
    /**
     * One address serves as the display's Bluetooth address in the cloud, as the remote device for
     * scans and GATT, and as the key looked up in device storage and in the service's
     * gattByAddress.
     */
    private static final String DISPLAY = "00:11:22:33:44:55";
    private String url;
    private FragmentActivity home;
    /**
     * Only tests that build the notification service set this; close() destroys it when it is set.
     */
    private ServiceController<NotificationService> service;

    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /**
     * PUTs JSON to the cloud; a failing call propagates out as an exception.
     */
    private void put(String path, String json) throws Exception {
        AppSteps.call(new Request.Builder().url(url + path).put(RequestBody.create(json, MediaType.get("application/json"))));
    }

    @Before
    public void open() throws Exception {
        // Taking the URL here gives every helper the cloud's base address before the display state
        // is set.
        url = AppSteps.cloud();
        // the display: its Bluetooth (LE) on, its privacy agreements confirmed
        put("/api/v1/bluetooth", "{\"active\":true,\"available\":true,\"address\":\"" + DISPLAY + "\",\"name\":\"Hall\","
                + "\"low_energy\":{\"active\":true,\"advertising\":true,\"connectable\":true}}");
        // Both agreements have confirmed_version equal to current_version (2).
        put("/api/v1/privacy", "{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"},"
                + "\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}");
        // The cast is needed because phoneItem and dialog use the support fragment manager.
        home = (FragmentActivity) SettingsRows.home();
    }

    @After
    public void close() {
        // Null for tests that never built the service, so the check avoids destroying nothing.
        if (service != null) service.destroy();
        home.finish();
    }

    /** Taps an item of the home's phone tab (0 notifications, 1 music) and gives the page it opens. */
    private Fragment phoneItem(int item) throws Exception {
        DeviceWidgetsFragment widgets = (DeviceWidgetsFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS");
        AppSteps.until(() -> find(widgets.requireView()) != null);
        find(widgets.requireView()).performItemClick(null, item, item);
        AppSteps.settle();
        List<Fragment> shown = widgets.getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /**
     * Depth-first search returning the first ListView with exactly two items. Its loop condition
     * includes the ViewGroup check, so leaf views skip the loop and return null.
     */
    private static ListView find(android.view.View view) {
        if (view instanceof ListView && ((ListView) view).getCount() == 2) return (ListView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Looks a dialog fragment up by tag and fails with the tag as the message when it is not
     * shown.
     */
    private Dialog dialog(String tag) {
        DialogFragment shown = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, shown);
        return shown.getDialog();
    }

    /**
     * GETs the filter JSON, rethrowing IOException as an AssertionError so the call fits inside an
     * AppSteps.until lambda.
     */
    private String filterWhitelist() {
        try {
            return AppSteps.call(new Request.Builder().url(url + "/api/v1/device/bluetooth/notifications/filter"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean DeviceStorageHas(Application app) {
        return storage.DeviceStorage.StorageProvider.get(app).isStored(DISPLAY);
    }

    /**
     * Reads from the GATT server's service with DeviceProfile.SERVICE_UUID, so it needs the server
     * to be open first.
     */
    private android.bluetooth.BluetoothGattCharacteristic characteristic(java.util.UUID uuid) {
        return service.get().gattServer.getService(DeviceProfile.SERVICE_UUID).getCharacteristic(uuid);
    }

    @Test
    public void phoneNotificationsReachTheDisplay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice display = adapter.getRemoteDevice(DISPLAY);
        // The adapter starts off so the switch has to request enabling. Multiple advertisement and
        // the LE feature are reported as present.
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        // the display can filter a chat app the phone has
        put("/api/v1/device/bluetooth/notifications/filter", "{\"supported_apps\":[{\"packages\":[\"com.example.chat\"],\"schemes\":[],"
                + "\"order\":1,\"title\":\"Chat\",\"icon\":\"\"}],\"whitelist\":[]}");
        android.content.pm.PackageInfo chat = new android.content.pm.PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new android.content.pm.ApplicationInfo();
        chat.applicationInfo.packageName = "com.example.chat";
        shadowOf(app.getPackageManager()).installPackage(chat);

        // Position 0 of the phone tab opens the notifications page, whose linear_layout_3cc view
        // acts as the on/off switch.
        NotificationSettingsFragment page = (NotificationSettingsFragment) phoneItem(0);
        android.view.View onOff = page.requireView().findViewById(R.id.linear_layout_3cc);
        System.out.println("Notifications page:\n" + AppSteps.shown(page.requireView()));

        // the phone's Bluetooth permissions missing: the switch asks for them
        onOff.performClick();
        // The first tap stops at a runtime permission request that must include BLUETOOTH_CONNECT;
        // granting all three lets the next tap reach the adapter check.
        AppSteps.settle();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        System.out.println("Asked for: " + java.util.Arrays.toString(asked));
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.BLUETOOTH_CONNECT));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);

        // the phone's Bluetooth off: the switch asks to turn it on
        onOff.performClick();
        AppSteps.settle();
        // The enable request is started for a result. The adapter is set on before RESULT_OK is
        // delivered, so the state the app sees matches the granted result.
        Intent enable = shadowOf(home).getNextStartedActivityForResult().intent;
        System.out.println("Asked: " + enable.getAction());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(adapter).setEnabled(true);
        shadowOf(home).receiveResult(enable, Activity.RESULT_OK, null);
        AppSteps.settle();

        // no notification access yet: the app explains, then opens the system's page for it
        Dialog access = dialog("NOTIFICATION_ACCESS_DIALOG");
        String explained = AppSteps.text(access.getWindow().getDecorView());
        System.out.println("Access dialog:\n" + explained);
        assertTrue(explained.contains(app.getString(R.string.phone_access_title)));
        ((AlertDialog) access).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
        Intent listenerPage = shadowOf(home).getNextStartedActivityForResult().intent;
        System.out.println("Opens: " + listenerPage.getAction() + " " + listenerPage.getExtras());
        // the user allows it there; the system binds the listener service
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", new ComponentName(app, NotificationService.class).flattenToString());
        service = Robolectric.buildService(NotificationService.class).create();
        service.get().onListenerConnected();
        shadowOf(home).receiveResult(listenerPage, Activity.RESULT_OK, null);
        AppSteps.settle();

        // the warning, accepted: the connect dialog finds the display, not paired with the phone, by a BLE scan (it advertises nearby);
        // the service opens its GATT server and connects
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new android.bluetooth.le.ScanResult(display, null, -50, 0));
        Dialog warning = dialog("USER_WARNING_DIALOG_FRAGMENT");
        String warned = AppSteps.text(warning.getWindow().getDecorView());
        System.out.println("Warning:\n" + warned);
        assertTrue(warned.contains(app.getString(R.string.phone_warning_message)));
        ((AlertDialog) warning).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
        // Acceptance has worked once the service holds a GATT client keyed by the display's
        // address.
        AppSteps.until(() -> service.get().gattByAddress.containsKey(DISPLAY));

        // the display connects to the phone's GATT server and to the phone
        AppSteps.call(new Request.Builder().url(url + "/api/v1/device/bluetooth/notifications/devices")
                .post(RequestBody.create("{\"id\":\"AA:BB:CC:DD:EE:FF\"}", MediaType.get("application/json")))); // and registers it
        // Both directions are simulated: the display joins the phone's GATT server, and the
        // phone's client to the display reports a successful connection.
        shadowOf(service.get().gattServer).notifyConnection(display);
        shadowOf(display).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        AppSteps.settle();
        System.out.println("Display connected:\n" + AppSteps.shown(page.requireView()));

        // a phone notification reaches the service and goes to the display: its source event, then what the display asks of it
        Notification message = new Notification.Builder(app, "chat").setContentTitle("Bob").setContentText("Lunch at one?").build();
        // The posted notification has package com.example.chat, id 7, no tag and uid 10123, and
        // the title and text the display later asks for.
        service.get().onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 7, null, 10123, 0, 0,
                message, Process.myUserHandle(), System.currentTimeMillis()));
        AppSteps.settle();
        // the notification source event (added, one of its category, its id) set on the characteristic the display is told of
        byte[] source = characteristic(DeviceProfile.CHARACTERISTIC_NOTIFICATION_SOURCE).getValue();
        System.out.println("Notification source: " + java.util.Arrays.toString(source));
        // the display asks for its title (up to 32 bytes) and message (up to 64) by that id
        byte[] ask = ByteBuffer.allocate(11).put((byte) 0).put(source, 4, 4).put(new byte[] {1, 32, 0, 3, 64, 0}).array();
        // A write to the control point with request id 1, not prepared, with a response needed, at
        // offset 0, as the display would send it.
        shadowOf(service.get().gattServer).notifyOnCharacteristicWriteRequest(display, 1, characteristic(DeviceProfile.CHARACTERISTIC_CONTROL_POINT), false, true, 0, ask);
        AppSteps.settle();
        // The data source value is decoded as UTF-8 and must carry both the title and the text
        // asked for by that id.
        String sent = new String(characteristic(DeviceProfile.CHARACTERISTIC_DATA_SOURCE).getValue(), StandardCharsets.UTF_8);
        System.out.println("Data source: " + sent);
        assertTrue(sent.contains("Bob") && sent.contains("Lunch at one?"));
        String shown = AppSteps.shown(page.requireView());
        System.out.println("Notifications on:\n" + shown);
        // With the display connected and a notification delivered, the page's label offers to turn
        // notifications off.
        assertTrue(shown.contains(app.getString(R.string.turn_off_notifcations)));

        // the notification sound: the display's own shown, a tap plays one there, OK makes it the display's
        android.view.View soundRow = page.requireView().findViewById(R.id.view3);
        // Waits for the row to show the display's current sound, "chime", read from the cloud.
        AppSteps.until(() -> AppSteps.text(soundRow).contains("chime"));
        soundRow.performClick();
        AppSteps.settle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView sounds = AppSteps.first(picker.getWindow().getDecorView(), ListView.class);
        // The picker loads three sounds. Tapping position 1 must make the cloud record "soft_bell"
        // as played, and only OK stores it as the notification sound id, which the row then shows.
        AppSteps.until(() -> sounds.getCount() == 3);
        System.out.println("Sounds:\n" + AppSteps.shown(picker.getWindow().getDecorView()));
        sounds.performItemClick(sounds.getChildAt(1), 1, 1);
        AppSteps.until(() -> get("/api/v1/sounds/played").contains("soft_bell"));
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppSteps.until(() -> get("/api/v1/device/bluetooth/notifications").contains("\"id\":\"soft_bell\""));
        AppSteps.until(() -> AppSteps.text(soundRow).contains("soft_bell"));
        System.out.println("Sound picked:\n" + AppSteps.shown(page.requireView()));

        // the app filter: the chat app let through
        page.requireView().findViewById(R.id.view2).performClick();
        AppSteps.settle();
        LanvoVelActivity filter = AppSteps.next(home, LanvoVelActivity.class);
        AppSteps.settle();
        androidx.recyclerview.widget.RecyclerView apps = AppSteps.first(filter.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        System.out.println("Filter:\n" + AppSteps.shown(filter.getWindow().getDecorView()));
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppSteps.until(() -> filterWhitelist().contains("com.example.chat"));
        System.out.println("Filter after a tap:\n" + AppSteps.shown(filter.getWindow().getDecorView()));
        filter.finish();

        // off: the display stops sending to the phones registered on it, the service forgets it
        onOff.performClick();
        AppSteps.settle();
        // Turning off is complete only when both hold: device storage no longer has the display,
        // and the cloud's notifications state starts with enabled false.
        AppSteps.until(() -> !DeviceStorageHas(app));
        AppSteps.until(() -> {
            try {
                return AppSteps.call(new Request.Builder().url(url + "/api/v1/device/bluetooth/notifications")).contains("{\"enabled\":false");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        shown = AppSteps.shown(page.requireView());
        System.out.println("Notifications off:\n" + shown);
        // After turning off, the page's label offers to turn notifications on again.
        assertTrue(shown.contains(app.getString(R.string.turn_on_notifcations)));
    }

    /** Two messages of one chat app on the display: the display, asking by the first one's id, gets the first one's text. */
    @Test
    public void twoNotificationsOfOneAppKeepTheirOwnIds() throws Exception {
        // Sets the state the UI flow would reach (adapter on, permissions, listener enabled),
        // opens the GATT server directly, and connects the display without touching the page.
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice display = adapter.getRemoteDevice(DISPLAY);
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", new ComponentName(app, NotificationService.class).flattenToString());
        service = Robolectric.buildService(NotificationService.class).create();
        service.get().onListenerConnected();
        service.get().initGattServer();
        shadowOf(service.get().gattServer).notifyConnection(display);
        AppSteps.settle();

        byte[][] sources = new byte[2][];
        String[][] messages = {{"Bob", "Lunch at one?"}, {"Carol", "Running late"}};
        // Posts two notifications from one package with ids 7 and 8, keeping each notification
        // source value as it stood right after its post.
        for (int i = 0; i < 2; i++) {
            Notification message = new Notification.Builder(app, "chat").setContentTitle(messages[i][0]).setContentText(messages[i][1]).build();
            service.get().onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 7 + i, null, 10123, 0, 0,
                    message, Process.myUserHandle(), System.currentTimeMillis()));
            AppSteps.settle();
            // clone takes a copy of the value at this point, so sources[0] keeps the first event
            // for the request below.
            sources[i] = characteristic(DeviceProfile.CHARACTERISTIC_NOTIFICATION_SOURCE).getValue().clone();
        }
        // The request uses the first notification's id while the second is the latest posted, so a
        // pass shows each id maps to its own text.
        byte[] ask = ByteBuffer.allocate(11).put((byte) 0).put(sources[0], 4, 4).put(new byte[] {1, 32, 0, 3, 64, 0}).array();
        shadowOf(service.get().gattServer).notifyOnCharacteristicWriteRequest(display, 1, characteristic(DeviceProfile.CHARACTERISTIC_CONTROL_POINT), false, true, 0, ask);
        AppSteps.settle();
        String sent = new String(characteristic(DeviceProfile.CHARACTERISTIC_DATA_SOURCE).getValue(), StandardCharsets.UTF_8);
        System.out.println("Sources: " + java.util.Arrays.toString(sources[0]) + " " + java.util.Arrays.toString(sources[1]) + "\nData source: " + sent);
        // The sent text is the assertion message, so a failure shows what the display received.
        assertTrue(sent, sent.contains("Bob") && sent.contains("Lunch at one?"));
    }

    @Test
    public void accessDialogOutlivesATurnOfThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The adapter is on and the permissions are granted, but no notification listener is
        // enabled, so one tap on the switch goes straight to the access dialog.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        NotificationSettingsFragment page = (NotificationSettingsFragment) phoneItem(0);
        page.requireView().findViewById(R.id.linear_layout_3cc).performClick();
        AppSteps.settle();
        Dialog before = dialog("NOTIFICATION_ACCESS_DIALOG");

        // the phone turned: the activity is made again and the system rebuilds the dialog
        home.recreate();
        AppSteps.settle();
        Dialog after = ShadowDialog.getLatestDialog();
        assertTrue(after != before && after.isShowing());
        assertTrue(AppSteps.text(after.getWindow().getDecorView()).contains(app.getString(R.string.phone_access_title)));
    }

    /**
     * GETs a cloud path, rethrowing IOException as an AssertionError for use inside polling
     * lambdas.
     */
    private String get(String path) {
        try {
            return AppSteps.call(new Request.Builder().url(url + path));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True when the cloud's Bluetooth JSON contains "active": followed by the given value.
     */
    private boolean bluetooth(boolean on) {
        try {
            return AppSteps.call(new Request.Builder().url(url + "/api/v1/bluetooth")).contains("\"active\":" + on);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void musicStreamsOverTheDisplaysBluetoothAndSpotify() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Position 1 opens the music page, ready once its leftPanel is visible.
        Fragment page = phoneItem(1);
        AppSteps.until(() -> page.requireView().findViewById(R.id.leftPanel).getVisibility() == android.view.View.VISIBLE);
        System.out.println("Stream music page:\n" + AppSteps.shown(page.requireView()));

        // the switch: the display's Bluetooth off, then on again
        page.requireView().findViewById(R.id.rightPanel).performClick();
        AppSteps.until(() -> bluetooth(false));
        AppSteps.until(() -> page.requireView().findViewById(R.id.leftPanel).getVisibility() == android.view.View.GONE);
        page.requireView().findViewById(R.id.rightPanel).performClick();
        AppSteps.until(() -> bluetooth(true));
        AppSteps.until(() -> AppSteps.text(page.requireView()).contains(app.getString(R.string.streaming_off_to_on, "\"Hall\"")));
        System.out.println("Streaming on again:\n" + AppSteps.shown(page.requireView()));

        // the Spotify link; Spotify not installed yet: its button offers to get it
        page.requireView().findViewById(R.id.label).performClick();
        AppSteps.settle();
        // The label starts SpotifyActivity, which is then built from that very intent so it gets
        // the same extras.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SpotifyActivity.class.getName(), started.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<SpotifyActivity> opened = Robolectric.buildActivity(SpotifyActivity.class, started).setup();
        SpotifyActivity spotify = opened.get();
        // The two buttons are children of the parent of fonttextview1_53a. Child 1 must open the
        // com.spotify.music package, and child 0 opens a URI, which is printed.
        android.view.ViewGroup buttons = (android.view.ViewGroup) spotify.findViewById(R.id.fonttextview1_53a).getParent();
        String shown = AppSteps.shown(spotify.getWindow().getDecorView());
        System.out.println("Spotify page:\n" + shown);
        assertTrue(shown.contains(app.getString(R.string.spotify_get)));
        buttons.getChildAt(1).performClick();
        Intent open = shadowOf(spotify).getNextStartedActivity();
        System.out.println("Its app button opens " + open);
        assertEquals("com.spotify.music", open.getPackage());
        buttons.getChildAt(0).performClick();
        System.out.println("Its connect button opens " + shadowOf(spotify).getNextStartedActivity().getDataString());

        // installed meanwhile: back on the page the button opens it
        android.content.pm.PackageInfo music = new android.content.pm.PackageInfo();
        music.packageName = "com.spotify.music";
        shadowOf(app.getPackageManager()).installPackage(music);
        // Pausing and resuming makes the page check again after the package is installed, and the
        // button then reads spotify_open.
        opened.pause().resume();
        AppSteps.settle();
        shown = AppSteps.shown(spotify.getWindow().getDecorView());
        System.out.println("Spotify installed:\n" + shown);
        assertTrue(shown.contains(app.getString(R.string.spotify_open)));
        opened.pause().stop().destroy();
        AppSteps.settle();
    }
}
