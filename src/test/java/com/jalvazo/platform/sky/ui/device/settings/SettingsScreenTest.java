/*
 * Runs SettingsActivity under Robolectric against the server at AppSteps.url, opened by open with
 * the same navigation arguments the device home sends. The firmware version passed chooses the
 * first page: 2.0.0 gives the native preference list, 3.1.0 the display's web settings, and 1.0.0
 * with the upgrade flag the firmware upgrade page. page and row, also used by SettingsJobsTest,
 * find the current navigation fragment and a preference by its class. slide and rename drive
 * dialogs, and the upgrade tests give the activity a FirmwareUpgradeService binder before opening
 * it. Results are checked both in the window's text and in the server's replies.
 */
package com.jalvazo.platform.sky.ui.device.settings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.test.core.app.ApplicationProvider;

import app.brightness.BrightnessDialog;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.brightness.BrightnessPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpdatePreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.volume.VolumePreference;
import com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragment;
import com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.jalvazo.platform.sky.services.firmware_upgrade.FirmwareUpgradeService;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import settings.navigation.SettingsActivityDirections;

/** Device settings opened with the intent the device home sends: the native list or the display's web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @BeforeClass
    public static void start() throws Exception {
        // Set up once for the class, again before each test, and stopped after the class.
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Before
    public void cleanDisplay() throws Exception {
        AppSteps.cloud();
    }

    /** The device home's navigation to the settings activity: its directions' arguments as the intent's extras. */
    static SettingsActivity open(String version, boolean toUpgrade) {
        // Registers display d1 named Display; the same id d1 goes into the DtoNetworkDevice below,
        // and the About tests expect the name Display.
        AppSteps.myDisplay("d1", "Display");
        NavDirections directions = SettingsActivityDirections.factory.create(
                new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sa5"), false, toUpgrade, version);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class).putExtras(directions.getArguments());
        // setup takes the activity through create, start and resume, so its first page is being
        // built when the activity is returned.
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    static Fragment page(SettingsActivity activity) {
        // The nav host's primary navigation fragment is the page currently shown, so it changes
        // after every navigation.
        return SettingsActivity.navHostFragmentOf(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The cast assumes the current page is a preference page; any other page type throws
     * ClassCastException here.
     */
    static <T extends Preference> T row(Fragment page, Class<T> type) {
        PreferenceScreen screen = ((PreferenceFragmentCompat) page).getPreferenceScreen();
        List<PreferenceGroup> groups = new ArrayList<>(List.of(screen));
        // Breadth-first search: nested groups are appended to groups while it is read by index, so
        // they are visited after the current level, and the first match in that order is returned.
        for (int g = 0; g < groups.size(); g++) {
            for (int i = 0; i < groups.get(g).getPreferenceCount(); i++) {
                Preference p = groups.get(g).getPreference(i);
                if (type.isInstance(p)) return type.cast(p);
                if (p instanceof PreferenceGroup) groups.add((PreferenceGroup) p);
            }
        }
        // A missing row fails with the row's class name and the page, rather than returning null.
        throw new AssertionError("no " + type.getSimpleName() + " on " + page);
    }

    /** Taps a row that opens a slider dialog, lets go of its slider at a value and closes it. */
    private static void slide(SettingsActivity activity, Class<? extends Preference> type, int value) throws Exception {
        row(page(activity), type).performClick();
        AppSteps.settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = AppSteps.first(dialog.getWindow().getDecorView(), SeekBar.class);
        // setProgress alone does not end a touch, so the listener taken from the shadow is told
        // the touch stopped; the preference is expected to apply the value on release.
        bar.setProgress(value);
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The dialog is dismissed without pressing a button; the value must already have been sent
        // at release.
        dialog.dismiss();
        AppSteps.settle();
    }

    /** Types a name into the rename dialog and confirms it. */
    private static void rename(SettingsActivity activity, String name) throws Exception {
        // The rename dialog is a DialogFragment shown under the tag RenameDeviceDialog, so the
        // test waits for it before reading its AlertDialog.
        AppSteps.until(() -> activity.getSupportFragmentManager().findFragmentByTag("RenameDeviceDialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RenameDeviceDialog")).getDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
    }

    @Test
    public void nativeListShowsAndSetsTheDisplaysValuesAndAboutRenamesIt() throws Exception {
        SettingsActivity activity = open("2.0.0", false);
        View root = activity.getWindow().getDecorView();
        // The window text puts a row's title and value on separate lines, as in "Brightness\n40%";
        // 30% marks that the display's values have loaded.
        AppSteps.until(() -> AppSteps.text(root).contains("30%"));
        String list = AppSteps.text(root);
        System.out.println("Settings:\n" + list);
        assertTrue(list.contains("About") && list.contains("Brightness\n40%") && list.contains("Volume\n30%") && list.contains("Tap sensitivity\nMedium"));
        slide(activity, BrightnessPreference.class, 65); // the screen stays on, not automatic
        AppSteps.until(() -> AppSteps.text(root).contains("Brightness\n65%"));
        // After the slide, the display must report brightness 65 with screen_on true and
        // auto_brightness false; the reply is the assertion message.
        String screen = AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/display"));
        assertTrue(screen, screen.contains("\"brightness\":65") && screen.contains("\"screen_on\":true") && screen.contains("\"auto_brightness\":false"));
        slide(activity, VolumePreference.class, 55);
        AppSteps.until(() -> AppSteps.text(root).contains("Volume\n55%"));
        // Sliding the volume to 55 must set the display's volume to 55.
        assertTrue(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/audio")).contains("\"volume\":55"));

        row(page(activity), AboutPreference.class).performClick();
        // The About page must show the display's current name, Display, before the rename.
        AppSteps.until(() -> page(activity) instanceof AboutSettingsFragment && AppSteps.text(root).contains("Display"));
        System.out.println("About:\n" + AppSteps.text(root));
        Preference name = ((PreferenceFragmentCompat) page(activity)).findPreference(activity.getString(R.string.setting_device_name));
        name.performClick();
        rename(activity, "  "); // a blank name is not sent
        // After the blank name, the display keeps its name Display.
        assertTrue(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/info")).contains("\"device_name\":\"Display\""));
        name.performClick();
        rename(activity, "Kitchen");
        AppSteps.until(() -> AppSteps.text(root).contains("Kitchen"));
        // Kitchen is shown on the page and stored as the display's device_name.
        assertTrue(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/info")).contains("\"device_name\":\"Kitchen\""));

        // the firmware row opens the firmware-version page: the BSP row under the product's name
        ((PreferenceFragmentCompat) page(activity)).findPreference(activity.getString(R.string.setting_firmware)).performClick();
        // The firmware version page must become current and show a row ending in " BSP".
        AppSteps.until(() -> page(activity) instanceof com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutFirmwareVersionFragment
                && AppSteps.text(root).contains(" BSP"));
        System.out.println("Firmware version:\n" + AppSteps.text(root));
    }

    /** The rename dialog, open while the settings screen is rebuilt (a turn of the phone): it closes, and the name stays. */
    @Test
    public void renameDialogClosesWhenTheScreenIsRebuilt() throws Exception {
        AppSteps.myDisplay("d1", "Display");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class).putExtras(SettingsActivityDirections.factory.create(
                new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sa5"), false, false, "2.0.0").getArguments());
        // The controller is kept so the test can call recreate and tear the activity down itself.
        org.robolectric.android.controller.ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        AppSteps.until(() -> AppSteps.text(screen.get().getWindow().getDecorView()).contains("About"));
        row(page(screen.get()), AboutPreference.class).performClick();
        AppSteps.until(() -> page(screen.get()) instanceof AboutSettingsFragment && AppSteps.text(screen.get().getWindow().getDecorView()).contains("Display"));
        ((PreferenceFragmentCompat) page(screen.get())).findPreference(screen.get().getString(R.string.setting_device_name)).performClick();
        // The rename dialog must be open before the rebuild.
        AppSteps.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("RenameDeviceDialog") != null);
        screen.recreate();
        AppSteps.settle();
        // After recreate, no fragment with the rename tag is left.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("RenameDeviceDialog"));
        // The rebuilt activity still shows the About page.
        assertTrue(page(screen.get()) instanceof AboutSettingsFragment);
        // The name was never confirmed, so the display keeps Display.
        assertTrue(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/info")).contains("\"device_name\":\"Display\""));
        screen.pause().stop().destroy(); // its observers touch no later test
    }

    @Test
    public void volumeStaysAtTheDisplaysLowerLimit() throws Exception {
        // Sets the display's volume limit to 20 to 100 before the settings open, so the list reads
        // the limit with its values.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/audio").put(okhttp3.RequestBody.create(
                "{\"volume_limit\":{\"min\":20,\"max\":100}}", okhttp3.MediaType.get("application/json"))));
        SettingsActivity activity = open("2.0.0", false);
        View root = activity.getWindow().getDecorView();
        AppSteps.until(() -> AppSteps.text(root).contains("Volume\n30%"));
        slide(activity, VolumePreference.class, 5); // below the limit: the slider stops at 20
        // Asking for 5 ends at 20, shown on the list and stored by the display.
        AppSteps.until(() -> AppSteps.text(root).contains("Volume\n20%"));
        assertTrue(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/audio")).contains("\"volume\":20"));
    }

    /** The settings' brightness dialog given a display whose brightness runs to 255. */
    @Test
    public void brightnessDialogShowsABrightnessAbove100() throws Exception {
        SettingsActivity activity = open("2.0.0", false);
        // Builds the dialog directly with a brightness range and limits of 0 to 255 and a
        // brightness of 200, with no preference involved.
        new BrightnessDialog.Builder(activity).setBrightnessRange(0, 255).setLimits(0, 255).setBrightness(200).build().show();
        AppSteps.settle();
        SeekBar bar = AppSteps.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        // The seek bar must have max 255 and progress 200, so values above 100 are shown on the 0
        // to 255 scale; the message carries both numbers.
        assertTrue(bar.getMax() + " " + bar.getProgress(), bar.getMax() == 255 && bar.getProgress() == 200);
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webView(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    @Test
    public void newerFirmwareOpensTheDisplaysWebSettings() throws Exception {
        // Version 3.1.0 makes the display's web settings page open instead of the native list.
        SettingsActivity activity = open("3.1.0", false);
        AppSteps.until(() -> page(activity) instanceof DeviceWebSettingsFragment);
        WebView web = webView(page(activity).getView());
        System.out.println("Web settings: " + Shadows.shadowOf(web).getLastLoadedUrl());
        // The WebView must load the server address followed by "#/settings?view=contentonly".
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().equals(AppSteps.url + "#/settings?view=contentonly"));
        // The page must register a JavaScript interface named NativeBridge.
        assertTrue(Shadows.shadowOf(web).getJavascriptInterface("NativeBridge") != null);
    }

    /** The web settings page asks to connect an outside account: the connect prompt opens with the display's account. */
    @Test
    public void webSettingsConnectAnAccount() throws Exception {
        SettingsActivity activity = open("3.1.0", false);
        AppSteps.until(() -> page(activity) instanceof DeviceWebSettingsFragment);
        // The object registered as NativeBridge is cast to WebSettingsBridge, so the test can call
        // it as the web page would.
        app.websettings.mapper.WebSettingsBridge bridge = (app.websettings.mapper.WebSettingsBridge) Shadows.shadowOf(webView(page(activity).getView())).getJavascriptInterface("NativeBridge");
        AppSteps.settle();
        // An authorization request of type oauth2_ext with an account id and client settings,
        // passed as JSON.
        bridge.performAuthorization("{\"type\":\"oauth2_ext\",\"auth_id\":\"acct\",\"auth_obj\":{\"client_id\":\"cid\",\"grant_type\":\"authorization_code\"}}");
        AppSteps.settle();
        // The bridge must start an activity for a result, and it is read from the shadow's record
        // of started activities.
        Intent connect = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The started activity's class name must end in Oauth2ExtActivity, and the intent must
        // carry ACCOUNT_VO.
        assertTrue(connect.getComponent().getClassName().endsWith("Oauth2ExtActivity") && connect.hasExtra("ACCOUNT_VO"));
    }

    /** Robolectric binds no service by itself: hand the screen the upgrade service's own binder, bound with the connector's intent. */
    private static void upgradeService() {
        // The intent carries the device under EXTRA_NETWORK_DEVICE_DTO, and the service is created
        // with that same intent before its binder is taken.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FirmwareUpgradeService.class)
                .putExtra("EXTRA_NETWORK_DEVICE_DTO", new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sa5"));
        // Registering the binder for the service's component means a later bindService from the
        // activity to FirmwareUpgradeService receives it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FirmwareUpgradeService.class),
                Robolectric.buildService(FirmwareUpgradeService.class, bind).create().get().onBind(bind));
    }

    /** The upgrade screen left (the service unbound): the finished state starts, so the upgrade ends and the phone may sleep again. */
    @Test
    public void unbindingTheUpgradeServiceLetsThePhoneSleep() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FirmwareUpgradeService.class);
        org.robolectric.android.controller.ServiceController<FirmwareUpgradeService> service = Robolectric.buildService(FirmwareUpgradeService.class, bind).create();
        // Binding alone must make the service hold its upgrade lock once the main looper has run
        // its queued work.
        service.get().onBind(bind);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(service.get().getUpgradeLock().isHeld());
        // After onUnbind and another looper idle, the lock must be released.
        service.get().onUnbind(bind);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(!service.get().getUpgradeLock().isHeld());
        // Destroying the service keeps it from running into later tests.
        service.destroy();
    }

    /** The device home's "Update now" (the firmware dialog): the upgrade screen with the bundled firmware. */
    private static SettingsActivity upgradeScreen() throws Exception {
        // The binder must be registered before the activity opens, because the upgrade page binds
        // the service while starting.
        upgradeService();
        // Version 1.0.0 with the upgrade flag set opens the firmware upgrade page directly.
        SettingsActivity activity = open("1.0.0", true);
        AppSteps.until(() -> page(activity) instanceof FirmwareUpgradeFragment);
        View root = activity.getWindow().getDecorView();
        // The page must name the firmware it will install, Firmware 0.0.1.
        AppSteps.until(() -> AppSteps.text(root).contains("Firmware 0.0.1"));
        System.out.println("Upgrade:\n" + AppSteps.text(root));
        return activity;
    }

    /** The service reads the display's upgrade state every two seconds: start, upload, install take a few reads. */
    private static void installed(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 60 settle rounds; the assertion after the loop turns a timeout into a failure.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) AppSteps.settle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void upgradeUploadsTheBundledFirmwareUntilDone() throws Exception {
        SettingsActivity activity = upgradeScreen();
        View root = activity.getWindow().getDecorView();
        // The install button is enabled only after the service has the display's state, so the
        // test waits before clicking it.
        View install = activity.findViewById(R.id.firmware_install);
        AppSteps.until(install::isEnabled); // once the service has the display's state
        install.performClick();
        installed(() -> AppSteps.text(root).contains(activity.getString(R.string.firmware_upgrade_done)));
        System.out.println("Upgrade:\n" + AppSteps.text(root));
        // A finished upgrade leaves the progress bar at 100.
        assertTrue(((android.widget.ProgressBar) activity.findViewById(R.id.firmware_progress)).getProgress() == 100);
        String status = AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/firmware/upgrade/status"));
        // The display's upgrade status must report update-success and must not report
        // "received":0, so firmware bytes were uploaded.
        assertTrue(status.contains("update-success") && !status.contains("\"received\":0"));
    }

    @Test
    public void softwareUpdateRowInstallsTheCloudsNewerFirmware() throws Exception {
        // Offers firmware 1.1.0 with the changelog "Brighter clock", which the upgrade page must
        // show.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/upgrade/offer").put(okhttp3.RequestBody.create("{\"version\":\"1.1.0\",\"changelog\":\"Brighter clock\"}", okhttp3.MediaType.get("application/json"))));
        upgradeService();
        // The service binder is set up first, then the native list opens with version 2.0.0.
        SettingsActivity activity = open("2.0.0", false);
        View root = activity.getWindow().getDecorView();
        AppSteps.until(() -> AppSteps.text(root).contains("30%"));
        row(page(activity), SoftwareUpdatePreference.class).performClick();
        AppSteps.until(() -> page(activity) instanceof FirmwareUpgradeFragment && AppSteps.text(root).contains("Brighter clock"));
        System.out.println("Upgrade:\n" + AppSteps.text(root));
        View install = activity.findViewById(R.id.firmware_install);
        AppSteps.until(install::isEnabled);
        install.performClick();
        installed(() -> AppSteps.text(root).contains(activity.getString(R.string.firmware_upgrade_done)));
        String status = AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/firmware/upgrade/status"));
        // The status must name /firmware/1.1.0.bin, so the offered firmware was installed, not the
        // bundled one.
        assertTrue(status, status.contains("update-success") && status.contains("/firmware/1.1.0.bin"));
    }

    @Test
    public void firmwareTooBigForTheDisplayShowsItsError() throws Exception {
        // Sets the display's reported free storage to 16 before the upgrade screen opens.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/storage").put(okhttp3.RequestBody.create("{\"free\":16}", okhttp3.MediaType.get("application/json"))));
        SettingsActivity activity = upgradeScreen();
        View root = activity.getWindow().getDecorView();
        View install = activity.findViewById(R.id.firmware_install);
        AppSteps.until(install::isEnabled); // once the service has the display's state
        install.performClick();
        // The install must end with the "Not enough space for the firmware" error on the page, and
        // the same poll limit as a finished upgrade applies.
        installed(() -> AppSteps.text(root).contains("Not enough space for the firmware"));
        System.out.println("Upgrade:\n" + AppSteps.text(root));
    }
}
