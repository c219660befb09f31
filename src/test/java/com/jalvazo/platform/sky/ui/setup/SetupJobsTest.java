package com.jalvazo.platform.sky.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.CardsScrollBinding;
import com.google.android.material.navigation.NavigationView;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.MainActivity;
import com.jalvazo.platform.sky.ui.setup.more_features.DeviceSetupActivity;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesActivity;
import navargs.GetMoreFeaturesFragmentArgs;
import com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceFragment;
import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a device from the app's start: the drawer's entry opens the product picker, the picked
 * product its feature page, and with no such device on the home network its setup starts at
 * connecting to the device's access point. Each activity is started with the intent its caller sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {
    @BeforeClass
    public static void cloud() throws Exception {
        com.jalvazo.platform.AndroidKeyStoreStandIn.install();
        AppSteps.cloud();
    }

    @org.junit.Before
    public void display() throws Exception {
        AppSteps.cloud(); // a fresh display on its access point for each test
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /** The activity the caller's last step started, itself started with that intent. */
    private static <T extends FragmentActivity> T next(FragmentActivity caller, Class<T> type) throws Exception {
        AppSteps.settle();
        Intent sent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), sent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, sent).setup().get();
        AppSteps.settle();
        return started;
    }

    @Test
    public void pickedProductLeadsToConnectingToItsAccessPoint() throws Exception {
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM JalvaZoDeviceTable");
        MainActivity main = AppSteps.main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_quality_control, 0);

        AddDeviceActivity picker = next(main, AddDeviceActivity.class);
        String cards = AppSteps.text(picker.getWindow().getDecorView());
        System.out.println("Product picker:\n" + cards);
        assertTrue(cards, cards.contains("JalvaZo SKY\nJalvaZo TIME\nJalvaZo TIME 2\nWhich device do you want to set up?"));
        CardsScrollBinding.bind(AppSteps.screen(picker).requireView()).secondCard.performClick();

        GetMoreFeaturesActivity features = next(picker, GetMoreFeaturesActivity.class);
        assertEquals(Product.TIME.INSTANCE, GetMoreFeaturesFragmentArgs.fromBundle(features.getIntent().getExtras()).getProduct());
        System.out.println("Features:\n" + AppSteps.text(features.getWindow().getDecorView()));
        ButtonPanelBinding.bind(AppSteps.screen(features).requireView()).tertiaryButton.performClick();

        DeviceSetupActivity setup = next(features, DeviceSetupActivity.class);
        Fragment connect = AppSteps.screen(setup);
        assertTrue(connect instanceof ConnectToDeviceFragment);
        System.out.println("Connect to the device:\n" + AppSteps.text(connect.requireView()));
        assertTrue(AppSteps.text(connect.requireView()).contains("Join the Wi-Fi network of the device"));

        // Job 9: the display on the access point answers as a legacy TIME, whose own app the screen offers.
        AppSteps.call(new okhttp3.Request.Builder().url("http://" + System.getProperty("jalvazo.setup.host") + "/api/v1/info")
                .put(okhttp3.RequestBody.create("{\"model\":\"LM 37X8\"}", okhttp3.MediaType.get("application/json"))));
        AppSteps.until(clocked(() -> AppSteps.screen(setup) instanceof com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app.InstallLegacyAppFragment));
        System.out.println("Legacy app:\n" + AppSteps.text(AppSteps.screen(setup).requireView()));
        ((android.view.ViewGroup) AppSteps.screen(setup).requireView()).getChildAt(0).performClick();
        Intent opened = shadowOf(setup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(setup.getString(R.string.legacy_app_package), opened.getPackage());
        setup.getOnBackPressedDispatcher().onBackPressed();
        System.out.println("Back from the legacy app step: finishing " + setup.isFinishing() + ", " + AppSteps.screen(setup));
    }

    @Test
    public void skyOpensMountingToTheWall() throws Exception {
        MainActivity main = AppSteps.main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_quality_control, 0);
        AddDeviceActivity picker = next(main, AddDeviceActivity.class);
        CardsScrollBinding.bind(AppSteps.screen(picker).requireView()).firstCard.performClick();
        MountToTheWallActivity mount = next(picker, MountToTheWallActivity.class);
        System.out.println("Mount to the wall:\n" + AppSteps.text(mount.getWindow().getDecorView()));
        assertTrue(AppSteps.screen(mount) != null);
    }

    /**
     * Job 8: a set-up display on its access point, whose firmware is older than the app's and whose stored row has no
     * master key, leads to the reset instructions; offline the guide is not opened, on the home Wi-Fi it is.
     */
    @Test
    public void displayThePhoneCannotUseLeadsToResetInstructions() throws Exception {
        String display = "http://" + System.getProperty("jalvazo.setup.host");
        okhttp3.MediaType json = okhttp3.MediaType.get("application/json");
        AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/info").put(okhttp3.RequestBody.create("{\"sw_version\":\"0.0.0\"}", json)));
        AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/user").post(okhttp3.RequestBody.create("{\"group\":\"admin\"}", json)));
        String id = new com.google.gson.JsonParser().parse(AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/info"))).getAsJsonObject().get("id").getAsString();
        AppSteps.myDisplay(id, "Display");
        MountToTheWallActivity mount = mount();
        ((android.view.ViewGroup) AppSteps.screen(mount).requireView()).getChildAt(1).performClick();
        GetMoreFeaturesActivity features = next(mount, GetMoreFeaturesActivity.class);
        ButtonPanelBinding.bind(AppSteps.screen(features).requireView()).tertiaryButton.performClick();
        DeviceSetupActivity setup = next(features, DeviceSetupActivity.class);
        AppSteps.until(clocked(() -> AppSteps.screen(setup) instanceof com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceFragment));
        android.view.View reset = AppSteps.screen(setup).requireView();
        System.out.println("Reset:\n" + AppSteps.text(reset));
        app.ui.binding.ResetDeviceBinding b = androidx.databinding.DataBindingUtil.getBinding(reset);
        while (shadowOf(setup).getNextStartedActivity() != null) { } // the screens before asked for the location permission
        b.backButton.performClick(); // the guide, with the phone offline
        AppSteps.settle();
        assertEquals(setup.getString(R.string.device_is_offline), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppSteps.homeWifi();
        AppSteps.settle();
        b.backButton.performClick();
        AppSteps.settle();
        Intent guide = shadowOf(setup).getNextStartedActivity();
        assertEquals(new app.diagnostics.ProductUrls(Product.SKY.INSTANCE).getResetUrl(), guide.getDataString());
        b.confirmButton.performClick(); // reset: back to connecting, which finds this display, not reset, again
        AppSteps.settle();
        System.out.println("After reset: finishing " + setup.isFinishing() + ", " + AppSteps.screen(setup));
    }

    /** Whether the display has joined the home network (it says so in its status). */
    private static boolean joined(String display) {
        try {
            return AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/status")).contains("\"wifi_mode\":\"client\"");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Lets the main thread's clock move on half a second and the calls answer. */
    private static void clocked(Step step) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        step.run();
    }

    private interface Step { void run() throws Exception; }

    /** done, checked with the main thread's clock moved on half a second each time (the setup screens wait between their calls). */
    private static java.util.function.BooleanSupplier clocked(java.util.function.BooleanSupplier done) {
        return () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return done.getAsBoolean();
        };
    }

    /** Job 10 from the start: the SKY card's mounting screen offers its two ways, a shape leads to the panel count. */
    private static MountToTheWallActivity mount() throws Exception {
        MainActivity main = AppSteps.main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_quality_control, 0);
        AddDeviceActivity picker = next(main, AddDeviceActivity.class);
        CardsScrollBinding.bind(AppSteps.screen(picker).requireView()).firstCard.performClick();
        return next(picker, MountToTheWallActivity.class);
    }

    @Test
    public void mountingLeadsThroughTheShapeToThePanelCount() throws Exception {
        MountToTheWallActivity mount = mount();
        String text = AppSteps.text(mount.getWindow().getDecorView());
        System.out.println("Mount to the wall:\n" + text);
        assertTrue(text.contains("Set up a new SKY"));
        AppSteps.first(AppSteps.screen(mount).requireView(), com.google.android.material.button.MaterialButton.class).performClick();
        AppSteps.settle();
        Fragment shape = AppSteps.screen(mount);
        System.out.println("Shape:\n" + AppSteps.text(shape.requireView()));
        AppSteps.first(shape.requireView(), com.jalvazo.platform.sky.widgets.SelectShapeCardView.class).performClick();
        AppSteps.settle();
        Fragment count = AppSteps.screen(mount);
        text = AppSteps.text(count.requireView());
        System.out.println("Panel count:\n" + text);
        assertTrue(count instanceof com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountFragment);
        assertTrue(text.contains("2"));
    }

    /** A SKY on the home network that is not set up yet: setup lists it, its last row sets up another one instead. */
    @Test
    public void unconfiguredSkyOnTheNetworkIsListedToChoose() throws Exception {
        MountToTheWallActivity mount = mount();
        ((android.view.ViewGroup) AppSteps.screen(mount).requireView()).getChildAt(1).performClick();
        GetMoreFeaturesActivity features = next(mount, GetMoreFeaturesActivity.class);
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM JalvaZoDeviceTable");
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup, is_wifi_configured, is_cloud_synced, is_firmware_update_required,"
                + " is_firmware_upgrading, mode, device_access, model, wifi, ip, is_device_shared, is_counterfeit, is_mine)"
                + " VALUES ('new1', 'Fresh', 1, 0, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0, 1)");
        ButtonPanelBinding.bind(AppSteps.screen(features).requireView()).tertiaryButton.performClick();
        AppSteps.until(() -> AppSteps.screen(features) instanceof com.jalvazo.platform.sky.ui.setup.more_features.choose_device.ChooseDeviceFragment
                && AppSteps.first(AppSteps.screen(features).requireView(), androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount() >= 2);
        androidx.recyclerview.widget.RecyclerView list = AppSteps.first(AppSteps.screen(features).requireView(), androidx.recyclerview.widget.RecyclerView.class);
        String rows = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) { // each row as the list binds it (discovery may add the stand-in's own display, an unconfigured SKY too)
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            rows += AppSteps.text(row.itemView);
        }
        System.out.println("Choose the device:\n" + rows);
        assertTrue(rows, rows.contains("Fresh\n") && rows.endsWith("Other\nSet up a new device\n"));
    }

    /** The phone leaves the app during the colour challenge (the challenge step stops it) and comes back: a new challenge shows. */
    @Test
    public void challengeStartsAgainWhenThePhoneComesBack() throws Exception {
        String display = "http://" + System.getProperty("jalvazo.setup.host");
        MountToTheWallActivity mount = mount();
        ((android.view.ViewGroup) AppSteps.screen(mount).requireView()).getChildAt(1).performClick();
        GetMoreFeaturesActivity features = next(mount, GetMoreFeaturesActivity.class);
        ButtonPanelBinding.bind(AppSteps.screen(features).requireView()).tertiaryButton.performClick();
        AppSteps.settle();
        org.robolectric.android.controller.ActivityController<DeviceSetupActivity> setup =
                Robolectric.buildActivity(DeviceSetupActivity.class, shadowOf(features).getNextStartedActivity()).setup();
        AppSteps.until(clocked(() -> showsChallenge(display)));
        setup.pause().stop(); // the challenge on the display is cancelled
        AppSteps.until(clocked(() -> !showsChallenge(display)));
        setup.start().resume();
        AppSteps.until(clocked(() -> showsChallenge(display)));
    }

    private static boolean showsChallenge(String display) {
        try {
            return AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/display/challenge")).contains("color");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Jobs 5-7: a mounted SKY goes on to its features, connecting finds the display on its access point, the colour
     * challenge is answered with the colour the display shows, the home network is chosen; too short a key is not sent,
     * a wrong one shows the error screen, whose 'try again' comes back to choosing the network.
     */
    @Test
    public void mountedSkyConnectsToTheDisplayAndPassesTheChallenge() throws Exception {
        String display = "http://" + System.getProperty("jalvazo.setup.host");
        AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/wifi/list").post(okhttp3.RequestBody.create(
                "{\"essid\":\"Home\",\"address\":\"11:22:33:44:55:66\",\"encryption\":\"WPA2\",\"mode\":\"managed\",\"strength\":80,\"key\":\"secret-pass\"}",
                okhttp3.MediaType.get("application/json"))));
        AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/wifi").put(okhttp3.RequestBody.create( // its Wi-Fi interface, on its access point
                "{\"available\":true,\"active\":true,\"address\":\"02:00:00:00:00:01\",\"essid\":\"\",\"mode\":\"AP\",\"ip\":\"\",\"router\":\"\",\"netmask\":\"\",\"dns\":[]}",
                okhttp3.MediaType.get("application/json"))));
        MountToTheWallActivity mount = mount();
        ((android.view.ViewGroup) AppSteps.screen(mount).requireView()).getChildAt(1).performClick();
        GetMoreFeaturesActivity features = next(mount, GetMoreFeaturesActivity.class);
        System.out.println("Features:\n" + AppSteps.text(features.getWindow().getDecorView()));
        ButtonPanelBinding.bind(AppSteps.screen(features).requireView()).tertiaryButton.performClick();
        DeviceSetupActivity setup = next(features, DeviceSetupActivity.class);
        AppSteps.until(() -> !(AppSteps.screen(setup) instanceof ConnectToDeviceFragment));
        Fragment challenge = AppSteps.screen(setup);
        assertTrue(challenge instanceof com.jalvazo.platform.sky.ui.setup.more_features.challenge.UserChallengeFragment);
        AppSteps.until(clocked(() -> !challenge.getChildFragmentManager().getFragments().isEmpty()));
        Fragment colours = challenge.getChildFragmentManager().getFragments().get(0);
        System.out.println("Challenge " + colours + ":\n" + AppSteps.text(challenge.requireView()));
        String shown = AppSteps.call(new okhttp3.Request.Builder().url(display + "/api/v1/display/challenge"));
        System.out.println("The display shows " + shown);
        androidx.recyclerview.widget.RecyclerView grid = AppSteps.first(colours.requireView(), androidx.recyclerview.widget.RecyclerView.class);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        int at = java.util.Arrays.asList("red", "green", "blue", "yellow").indexOf(new com.google.gson.JsonParser().parse(shown).getAsJsonObject().get("color").getAsString());
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        AppSteps.until(clocked(() -> !(AppSteps.screen(setup) instanceof com.jalvazo.platform.sky.ui.setup.more_features.challenge.UserChallengeFragment)));
        Fragment wifi = AppSteps.screen(setup);
        AppSteps.until(clocked(() -> app.ui.binding.SetupFormBinding.bind(wifi.requireView()).spinner.getCount() > 0));
        String networks = AppSteps.text(wifi.requireView());
        System.out.println("Wi-Fi " + wifi + ":\n" + networks);
        assertTrue(networks, networks.contains("Home") && networks.contains("WPA2") && networks.contains("02:00:00:00:00:01"));
        app.ui.binding.SetupFormBinding form = app.ui.binding.SetupFormBinding.bind(wifi.requireView());
        form.spinner.setSelection(0);
        form.inputEditText.setText("short");
        AppSteps.settle();
        assertTrue(!form.button.isEnabled()); // too short a key is not sent
        form.inputEditText.setText("not-the-key");
        AppSteps.settle();
        form.button.performClick();
        AppSteps.until(clocked(() -> AppSteps.screen(setup) instanceof com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorFragment));
        Fragment error = AppSteps.screen(setup);
        System.out.println("Wrong key " + error + ":\n" + AppSteps.text(error.requireView()));
        assertTrue(AppSteps.text(error.requireView()).contains("The password for Home is not correct."));
        app.ui.binding.DualButtonBinding.bind(error.requireView()).secondButton.performClick(); // try again
        AppSteps.until(clocked(() -> AppSteps.screen(setup) instanceof com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.WifiSetupChooseNetworkFragment));

        // The right key: the display joins Home, leaves its access point and is found again on the home network.
        Fragment again = AppSteps.screen(setup);
        AppSteps.until(clocked(() -> app.ui.binding.SetupFormBinding.bind(again.requireView()).spinner.getCount() > 0));
        form = app.ui.binding.SetupFormBinding.bind(again.requireView());
        form.spinner.setSelection(0);
        form.inputEditText.setText("secret-pass");
        AppSteps.settle();
        form.button.performClick();
        AppSteps.until(clocked(() -> AppSteps.screen(setup) instanceof com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoFragment));
        System.out.println("Configuring:\n" + AppSteps.text(AppSteps.screen(setup).requireView()));
        AppSteps.until(clocked(() -> AppSteps.screen(setup).requireView().isShown() && joined(AppSteps.url)));
        AppSteps.until(clocked(() -> true)); // its next status call finds the access point gone
        AppSteps.settle();
        AppSteps.homeWifi(); // the phone back on Home
        AppSteps.until(() -> shadowOf(setup.getSystemService(android.net.nsd.NsdManager.class)).getDiscoveryListeners("_jalvazo-api._tcp.") != null);
        for (int i = 0; i < 4; i++) clocked(AppSteps::settle); // the setup host's probe (the phone's new network starts one) has seen the display gone from its access point
        AppSteps.announce("_jalvazo-api._tcp.");
        AppSteps.until(clocked(setup::isFinishing)); // set up: back to the device's features
        System.out.println("Features:\n" + AppSteps.text(features.getWindow().getDecorView()));
    }
}
