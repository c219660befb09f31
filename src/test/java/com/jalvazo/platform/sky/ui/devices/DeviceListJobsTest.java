package com.jalvazo.platform.sky.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.ui.MainActivity;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;
import com.jalvazo.platform.sky.ui.devices.view.SkyViewHolderBar;

import okhttp3.Request;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device list as the launcher shows it: a display of the user's own (row in the app's database,
 * its local API the loopback stand-in) gets brightness and the row's switch, is renamed (a blank
 * name is refused), opens its home on a tap and is deleted; an offline one opens troubleshooting.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobsTest {
    private String url;
    private MainActivity main;

    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Before
    public void start() throws Exception {
        url = AppSteps.cloud();
    }

    /** The one device in the app's database (rows other test classes left are dropped). */
    private static void device(String id, String name, int online) {
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM JalvaZoDeviceTable");
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name, online_status, setup, is_wifi_configured, is_cloud_synced,"
                + " is_firmware_update_required, is_firmware_upgrading, mode, device_access, model, wifi, ip, is_device_shared,"
                + " is_counterfeit, is_mine) VALUES (?, ?, ?, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0, 1)",
                new Object[] {id, name, online, "127.0.0.1"});
    }

    /** MainActivity from the launcher, the discovery service's own binder handed to the list. */
    private View openList() {
        main = AppSteps.main();
        return main.getWindow().getDecorView();
    }

    /** The list's row that shows the name. */
    private static View row(View root, String name) {
        RecyclerView list = find(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppSteps.text(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject display(String section) throws Exception {
        return JsonParser.parseString(AppSteps.call(new Request.Builder().url(url + "/api/v1/" + section))).getAsJsonObject();
    }

    /** Picks an item of the row's contextual mode (opened by a long press), as its menu does. */
    private void contextual(View row, int item) throws Exception {
        row.performLongClick();
        AppSteps.until(() -> field("actionMode") != null);
        ((androidx.appcompat.view.ActionMode) field("actionMode")).getMenu().performIdentifierAction(item, 0);
        AppSteps.settle();
    }

    private Object field(String name) {
        try {
            java.lang.reflect.Field f = DeviceListFragment.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(list());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private DeviceListFragment list() {
        return (DeviceListFragment) AppSteps.screen(main);
    }

    private static boolean mine(String id) {
        try (Cursor c = JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT is_mine FROM JalvaZoDeviceTable WHERE deviceId = ?", new Object[] {id})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    /** The display stand-in as set up: a user of its own, joined to the home Wi-Fi, named. */
    private void setUpDisplay(String name) throws Exception {
        okhttp3.MediaType json = okhttp3.MediaType.get("application/json");
        AppSteps.call(new Request.Builder().url(url + "/api/v1/user").post(okhttp3.RequestBody.create("{\"name\":\"Ann\"}", json)));
        AppSteps.call(new Request.Builder().url(url + "/api/v1/setup/wifi").put(okhttp3.RequestBody.create("{\"essid\":\"Home\"}", json)));
        AppSteps.call(new Request.Builder().url(url + "/api/v1/info").put(okhttp3.RequestBody.create("{\"device_name\":\"" + name + "\"}", json)));
    }

    @Test
    public void rowControlsReachTheDisplayRenameTapAndDelete() throws Exception {
        setUpDisplay("Kitchen");
        device("list1", "Kitchen", 1);
        View root = openList();
        AppSteps.until(() -> row(root, "Kitchen") != null);

        // brightness: the drag ends at 70; the switch sends its state with the bar's brightness
        SkyViewHolderBar bar = find(row(root, "Kitchen"), SkyViewHolderBar.class);
        SeekBar slider = bar.findViewById(R.id.image_quick_action_slider);
        slider.setProgress(70);
        bar.onStopTrackingTouch(slider);
        AppSteps.until(() -> call(() -> display("display").get("brightness").getAsInt() == 70));
        boolean on = display("display").get("screen_on").getAsBoolean();
        bar.findViewById(R.id.switch_quick_action_toggle).performClick();
        AppSteps.until(() -> call(() -> display("display").get("screen_on").getAsBoolean() != on));
        assertEquals(false, display("display").get("auto_brightness").getAsBoolean());
        System.out.println("Display after the row's controls: " + display("display"));

        // rename: a blank name is refused, a new one reaches the display
        contextual(row(root, "Kitchen"), R.id.action_rename);
        rename("   ");
        assertEquals("Kitchen", display("info").get("device_name").getAsString());
        contextual(row(root, "Kitchen"), R.id.action_rename);
        rename("Hall");
        AppSteps.until(() -> call(() -> display("info").get("device_name").getAsString().equals("Hall")));

        // a tap opens the device's home with its id
        row(root, "Hall").performClick();
        AppSteps.settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceWidgetsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("list1", opened.getStringExtra("DEVICE_ID_STRING"));

        // delete, confirmed in its dialog: the display is no longer the user's and leaves the list
        contextual(row(root, "Hall"), R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppSteps.until(() -> !mine("list1") && row(root, "Hall") == null);
    }

    @Test
    public void offlineDeviceOpensTroubleshooting() throws Exception {
        device("list2", "Attic", 0);
        AppSteps.stopCloud(); // the display does not answer
        System.setProperty("jalvazo.setup.host", "127.0.0.1:1"); // nor does its access point's address, on this machine
        try {
            View root = openList();
            AppSteps.until(() -> row(root, "Attic") != null);
            row(root, "Attic").performClick();
            AppSteps.until(() -> currentScreen() instanceof com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingFragment);
            System.out.println("Troubleshooting:\n" + AppSteps.text(currentScreen().requireView()));
            // a reset display is added again; one off the Wi-Fi goes to its setup
            assertEquals(com.jalvazo.platform.sky.ui.setup.AddDeviceActivity.class.getName(), step(2, R.string.troubleshooting_reset_action));
            assertEquals(com.jalvazo.platform.sky.ui.setup.more_features.DeviceSetupActivity.class.getName(), step(3, R.string.troubleshooting_disconnected_action));
        } finally {
            AppSteps.cloud();
        }
    }

    /** A counterfeit display of the user's opens contact support: its mail names the serial number the display reports; with the display gone, an error instead. */
    @Test
    public void counterfeitDeviceOpensContactSupport() throws Exception {
        setUpDisplay("Shed");
        AppSteps.call(new Request.Builder().url(url + "/api/v1/info").put(okhttp3.RequestBody.create("{\"serial_number\":\"SN-4711\"}", okhttp3.MediaType.get("application/json"))));
        device("list3", "Shed", 1);
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE JalvaZoDeviceTable SET is_counterfeit = 1 WHERE deviceId = ?", new Object[] {"list3"});
        View root = openList();
        AppSteps.until(() -> row(root, "Shed") != null);
        row(root, "Shed").performClick();
        AppSteps.until(() -> currentScreen() instanceof com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportFragment);
        View support = currentScreen().requireView();
        System.out.println("Contact support:\n" + AppSteps.text(support));
        shadowOf(main).clearNextStartedActivities(); // the notification permission asked at the start
        support.findViewById(R.id.btn_support).performClick();
        AppSteps.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("Mail: " + mail.getData());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        org.junit.Assert.assertTrue(mail.getDataString().contains("SN-4711"));

        AppSteps.stopCloud(); // the display does not answer: no mail, the error dialog
        try {
            support.findViewById(R.id.btn_support).performClick();
            AppSteps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            System.out.println("Display gone:\n" + AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            org.junit.Assert.assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            AppSteps.cloud();
        }
        main.getOnBackPressedDispatcher().onBackPressed(); // back to the list: the screen stops observing the row the next test drops
        AppSteps.settle();
    }

    /** Troubleshooting's page (1 = first) with the action's button, tapped: the activity it starts. */
    private String step(int page, int action) throws Exception {
        View root = currentScreen().requireView();
        find(root, androidx.viewpager2.widget.ViewPager2.class).setCurrentItem(page - 1, false);
        AppSteps.shown(root);
        shadowOf(main).clearNextStartedActivities();
        for (View b : root.getTouchables()) if (b instanceof android.widget.Button && ((android.widget.Button) b).getText().toString().equals(main.getString(action))) b.performClick();
        AppSteps.settle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private androidx.fragment.app.Fragment currentScreen() {
        return AppSteps.screen(main);
    }

    private void rename(String name) throws Exception {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RenameDeviceDialog");
        Dialog shown = dialog.getDialog();
        org.junit.Assert.assertTrue(AppSteps.text(shown.getWindow().getDecorView()).contains("Rename device"));
        find(shown.getWindow().getDecorView(), EditText.class).setText(name);
        ((AlertDialog) shown).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
    }

    private interface Check { boolean get() throws Exception; }

    private static boolean call(Check check) {
        try {
            return check.get();
        } catch (Exception e) {
            return false;
        }
    }
}
