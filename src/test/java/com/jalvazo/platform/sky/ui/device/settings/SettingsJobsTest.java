/*
 * Opens SettingsActivity through SettingsScreenTest.open and drives its native pages against the
 * server at AppSteps.url. Each test taps a list row with tap to reach a page, then changes a value
 * in one of three ways: through the preference's change listener, a dialog button or a view click.
 * It then polls the server's endpoints through display until the change shows there. Between
 * pages, back pops the navigation back stack to the list. The page and row lookups are shared with
 * SettingsScreenTest.
 */
package com.jalvazo.platform.sky.ui.device.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import com.jalvazo.platform.sky.R;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.ui.device._common.fragments.DeviceWebContentFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal.LegalPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageAndRegionPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacyPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpdatePreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiPreference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings list's rows open their pages (SettingsActivity opened as the device home opens it); each page's step reaches the display. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @BeforeClass
    public static void start() throws Exception {
        // AppSteps.cloud is set up once for the class and again before each test, with stopCloud
        // after the class.
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Before
    public void cleanDisplay() throws Exception {
        // Running it before each test gives every test the starting display state the assertions
        // rely on, such as the list's 30% and the Wi-Fi network set up where a test needs one.
        AppSteps.cloud();
    }

    /** Taps a row of the list and waits for its page. */
    private static Fragment tap(SettingsActivity activity, Class<? extends Preference> row) throws Exception {
        // The list must be the current page and show 30%, the volume row's value seen in
        // SettingsScreenTest, before a row is tapped; tapping earlier could reach a list whose
        // display values have not loaded yet.
        AppSteps.until(() -> SettingsScreenTest.page(activity) instanceof DeviceSettingsFragment
                && AppSteps.text(activity.getWindow().getDecorView()).contains("30%"));
        // row returns the first preference of that class found anywhere in the list's groups, and
        // the click starts navigation away from the list.
        SettingsScreenTest.row(SettingsScreenTest.page(activity), row).performClick();
        // The page counts as opened once the primary navigation fragment is no longer the list;
        // settle then lets the new page lay out before it is returned.
        AppSteps.until(() -> !(SettingsScreenTest.page(activity) instanceof DeviceSettingsFragment));
        AppSteps.settle();
        return SettingsScreenTest.page(activity);
    }

    private static void back(SettingsActivity activity) throws Exception {
        // Pops the nav controller's back stack directly, returning to the previous page without a
        // back key press.
        SettingsActivity.navHostFragmentOf(activity).getNavController().popBackStack();
        AppSteps.settle();
    }

    private static String shown(View root) {
        try {
            // AppSteps.shown throws the checked InterruptedException; turning it into an
            // AssertionError lets the helper be called inside the lambdas passed to until.
            return AppSteps.shown(root);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown row with this text. */
    private static void pick(View view, String text) throws Exception {
        // Every TextView whose text equals the given string is clicked and settled, not only the
        // first; contentEquals compares the string with the view's CharSequence text.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            view.performClick();
            AppSteps.settle();
        }
        // The loop condition holds the ViewGroup check, so a leaf view skips the loop and the
        // recursion ends there.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) pick(((android.view.ViewGroup) view).getChildAt(i), text);
    }

    private static String display(String path) {
        try {
            // Sends a request for the path and returns the reply as a string, which callers search
            // with contains; IOException becomes an AssertionError so the helper works inside
            // until's lambdas.
            return AppSteps.call(new Request.Builder().url(AppSteps.url + path));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void textStyleScreenSaverLanguageAndPrivacyReachTheDisplay() throws Exception {
        // Firmware version 2.0.0 gives the native settings list; with false, the upgrade page is
        // not opened.
        SettingsActivity activity = SettingsScreenTest.open("2.0.0", false);
        View root = activity.getWindow().getDecorView();
        PreferenceFragmentCompat text = (PreferenceFragmentCompat) tap(activity, TextPreference.class);
        System.out.println("Text style:\n" + AppSteps.shown(root));
        // callChangeListener runs the seek bar preference's change listener with 45 directly; the
        // display then reports 0.45, so a level of 45 arrives as 45 divided by 100.
        text.findPreference(activity.getString(R.string.settings_seekbar_level)).callChangeListener(45);
        AppSteps.until(() -> display("/api/v1/display").contains("0.45"));
        // The display's scroll_type must then read "none".
        text.findPreference(activity.getString(R.string.settings_list_text_style)).callChangeListener("none"); // the static style
        AppSteps.until(() -> display("/api/v1/display").contains("\"scroll_type\":\"none\""));
        back(activity);

        PreferenceFragmentCompat saver = (PreferenceFragmentCompat) tap(activity, ScreenSaverPreference.class);
        // The screen saver page shows Off before a mode is chosen; choosing time_based brings up
        // the time settings, which show 22:00.
        AppSteps.until(() -> AppSteps.text(root).contains("Off"));
        saver.findPreference("screen_saver_mode").callChangeListener("time_based");
        AppSteps.until(() -> AppSteps.text(root).contains("22:00"));
        System.out.println("Screen saver:\n" + AppSteps.shown(root));
        // Checked once rather than polled: by the time 22:00 shows, the display is expected to
        // report the screen saver as enabled already.
        assertTrue(display("/api/v1/screensaver").contains("\"enabled\":true"));
        back(activity);

        tap(activity, LanguageAndRegionPreference.class); // a language, then its region
        // pick clicks every visible view whose text is German; the region list that follows must
        // offer Austria.
        AppSteps.until(() -> shown(root).contains("German"));
        pick(root, "German");
        AppSteps.until(() -> shown(root).contains("Austria"));
        pick(root, "Austria");
        // Picking German and then Austria must set the display's locale to de_AT, the language and
        // region joined.
        AppSteps.until(() -> display("/api/v1/info").contains("\"locale\":\"de_AT\""));
        // The page returns to the list by itself after the region is chosen, so no back call
        // follows.
        AppSteps.until(() -> SettingsScreenTest.page(activity) instanceof DeviceSettingsFragment); // back on the list

        PreferenceFragmentCompat privacy = (PreferenceFragmentCompat) tap(activity, PrivacyPreference.class);
        // The crash preference is fetched before statistics change, so the same object can be
        // checked before and after.
        Preference crash = privacy.findPreference(activity.getString(R.string.preference_auto_send_crash_key));
        // Settling first lets the page apply the display's privacy state before the disabled
        // check.
        AppSteps.settle();
        assertFalse(crash.isEnabled()); // crash reports only while statistics are shared
        // Passing true runs the statistics preference's listener; the display must then report
        // allow_send_stats true, and only after that the crash row turns enabled.
        privacy.findPreference(activity.getString(R.string.preference_allow_send_stats_key)).callChangeListener(true);
        AppSteps.until(() -> display("/api/v1/privacy").contains("\"allow_send_stats\":true"));
        AppSteps.until(crash::isEnabled);
        System.out.println("Privacy:\n" + AppSteps.shown(root));
    }

    @Test
    public void screenSaverAppWithoutAnIconIsListed() throws Exception {
        // Adds an app to the server before the settings open: a preinstalled, supported app named
        // Clock, for the screen_saver working mode, with no icon field in its JSON.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps").post(RequestBody.create("{\"package\":\"com.b.clock\",\"title\":\"Clock\","
                + "\"preinstalled\":true,\"supported\":true,\"working_modes\":[\"screen_saver\"]}", MediaType.get("application/json"))));
        SettingsActivity activity = SettingsScreenTest.open("2.0.0", false);
        View root = activity.getWindow().getDecorView();
        PreferenceFragmentCompat saver = (PreferenceFragmentCompat) tap(activity, ScreenSaverPreference.class);
        // Choosing when_dark is expected to make the screen_saver_app row visible; the test waits
        // for that before clicking it.
        saver.findPreference("screen_saver_mode").callChangeListener("when_dark");
        AppSteps.until(() -> saver.findPreference("screen_saver_app").isVisible());
        saver.findPreference("screen_saver_app").performClick();
        // The app picker must list Clock even though the app has no icon.
        AppSteps.until(() -> shown(root).contains("Clock"));
    }

    /** The forget-network question, open while the settings screen is rebuilt (a turn of the phone): confirming it still forgets the network. */
    @Test
    public void wifiForgetConfirmedAfterTheScreenIsRebuilt() throws Exception {
        // Puts the display on a network named Home, so the Wi-Fi page has a network to show and
        // forget.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/setup/wifi").put(RequestBody.create("{\"essid\":\"Home\"}", MediaType.get("application/json"))));
        AppSteps.myDisplay("d1", "Display");
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), SettingsActivity.class).putExtras(
                settings.navigation.SettingsActivityDirections.factory.create(new com.jalvazo.platform.sky.model.DtoNetworkDevice("127.0.0.1", "", "", "d1", "sa5"), false, false, "2.0.0").getArguments());
        org.robolectric.android.controller.ActivityController<SettingsActivity> screen = org.robolectric.Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        PreferenceFragmentCompat wifi = (PreferenceFragmentCompat) tap(screen.get(), WifiPreference.class);
        AppSteps.until(() -> AppSteps.text(screen.get().getWindow().getDecorView()).contains("Home"));
        // The forget button opens the confirmation dialog; settling lets it show before the
        // rebuild.
        wifi.findPreference(screen.get().getString(R.string.pref_key_button_forget_network)).performClick();
        AppSteps.settle();
        // recreate destroys the activity and builds a new one, as on a configuration change.
        screen.recreate();
        AppSteps.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming after the rebuild must still forget the network: the display's status must
        // report wifi_mode ap.
        AppSteps.until(() -> display("/api/v1/status").contains("\"wifi_mode\":\"ap\""));
        screen.pause().stop().destroy(); // its observers touch no later test
    }

    @Test
    public void apiKeySoftwareVersionAndWifiForget() throws Exception {
        // Same Home network setup, needed by the Wi-Fi steps at the end of this test.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/setup/wifi").put(RequestBody.create("{\"essid\":\"Home\"}", MediaType.get("application/json"))));
        SettingsActivity activity = SettingsScreenTest.open("2.0.0", false);
        View root = activity.getWindow().getDecorView();
        Fragment key = tap(activity, SolteMexPreference.class);
        ((app.ui.binding.SolteMexBinding) androidx.databinding.DataBindingUtil.getBinding(key.requireView())).saveButton.performClick(); // "Add API key"
        // The server must then hold a user in the integration group.
        AppSteps.until(() -> display("/api/v1/user").contains("\"group\":\"integration\""));
        // The greedy regex reduces the whole reply to its last "key" value: for
        // {"group":"integration","key":"abc"} it yields abc, which the page must then show.
        String made = display("/api/v1/user").replaceAll(".*\"key\":\"([^\"]+)\".*", "$1"); // the display's integration user's key
        AppSteps.until(() -> AppSteps.text(root).contains(made)); // shown to copy
        System.out.println("API key:\n" + AppSteps.shown(root));
        back(activity);

        tap(activity, SoftwareUpdatePreference.class);
        // The software page must show 1.0.0, the firmware version the display reports.
        AppSteps.until(() -> AppSteps.text(root).contains("1.0.0"));
        System.out.println("Software:\n" + AppSteps.shown(root));
        back(activity);

        // Taps the Legal row; its licences row opens the display's licence page.
        PreferenceFragmentCompat legal = (PreferenceFragmentCompat) tap(activity, LegalPreference.class); // Legal > Licences: the display's page
        legal.findPreference(activity.getString(R.string.preferences_licenses_key)).performClick();
        // The page must be the web content fragment with a WebView that has loaded a URL; all
        // three are polled together because the WebView and its URL appear after navigation.
        AppSteps.until(() -> SettingsScreenTest.page(activity) instanceof DeviceWebContentFragment && AppSteps.first(root, WebView.class) != null
                && Shadows.shadowOf(AppSteps.first(root, WebView.class)).getLastLoadedUrl() != null);
        String licences = Shadows.shadowOf(AppSteps.first(root, WebView.class)).getLastLoadedUrl();
        // The loaded URL is fetched directly, and its reply must contain "firmware 1.0.0"; the URL
        // is the assertion message.
        assertTrue(licences, AppSteps.call(new Request.Builder().url(licences)).contains("firmware 1.0.0")); // the stand-in's page, answered
        // Two pops: from the web page back to Legal, then from Legal back to the list.
        back(activity);
        back(activity);

        PreferenceFragmentCompat wifi = (PreferenceFragmentCompat) tap(activity, WifiPreference.class);
        AppSteps.until(() -> AppSteps.text(root).contains("Home"));
        Preference forget = wifi.findPreference(activity.getString(R.string.pref_key_button_forget_network));
        forget.performClick();
        AppSteps.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // changed her mind
        AppSteps.settle();
        assertTrue(display("/api/v1/status").contains("\"wifi_mode\":\"client\""));
        // The same forget row is clicked again, and this time the dialog is confirmed.
        forget.performClick();
        AppSteps.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming switches the display to wifi_mode ap.
        AppSteps.until(() -> display("/api/v1/status").contains("\"wifi_mode\":\"ap\""));
        AppSteps.until(activity::isFinishing); // back to the device list: the display left the network
    }
}
