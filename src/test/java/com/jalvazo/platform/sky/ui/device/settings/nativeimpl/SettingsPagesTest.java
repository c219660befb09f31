/*
 * Exercises four settings-page view models against a local HTTP server and an in-memory Room
 * database holding device d1: screen saver, language and region, privacy, and software update.
 * setUp starts the server, inserts the device row and builds one SensorDeviceFactory from
 * AppModule, which each test passes to its view models. tearDown closes the database and stops the
 * server unless a test already stopped it. Each test observes LiveData with empty observers, waits
 * for values, changes a setting and reads the server's JSON to confirm the write. Some tests stop
 * the server midway to check the error path.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.device.repository.DeviceListRepository;
import com.jalvazo.platform.AppSteps;
import app.di5.AppModule;
import app.di5.SensorDeviceFactory;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.info.ScreenSaverMode;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageViewModel;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingViewModel;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpToDateViewModel;
import app.firmware4.UpdateCheckState;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsViewModel;
import java.lang.reflect.Proxy;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The settings pages' rules against the stand-in display: screen saver app choice, language and region, privacy with the display off, software update offers (the pages themselves open from the list in SettingsJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPagesTest {
    private final LoopbackServer server = new LoopbackServer();
    /**
     * Records each call on the device-list proxy as the method name, plus a space and the second
     * argument when there is more than one; for example foo(x, y) is recorded as "foo y".
     */
    private final List<String> listCalls = new ArrayList<>();
    private final DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sky");
    private String url;
    /**
     * Set by tests that stop the server themselves, so tearDown does not stop it a second time.
     */
    private boolean stopped;
    private Context context;
    private JalvaZoDatabase db;
    private SensorDeviceFactory repos;
    private DeviceListRepository list;

    @Before
    public void setUp() throws Exception {
        // The base URL returned by start is kept for the get helper and for direct PUT requests.
        url = server.start(0);
        context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES ('d1', 'Display', 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)");
        AppModule module = new AppModule();
        repos = module.provideDeviceRepositoryProvider(context, db, module.provideDeviceInfoApiDataSourceProvider(context));
        // Every proxy method appends to listCalls and then returns kotlin.Unit.INSTANCE, the value
        // a Kotlin function returning Unit yields.
        list = (DeviceListRepository) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DeviceListRepository.class},
                (p, m, a) -> { listCalls.add(m.getName() + (a != null && a.length > 1 ? " " + a[1] : "")); return kotlin.Unit.INSTANCE; });
    }

    @After
    public void tearDown() {
        db.close();
        if (!stopped) server.stop();
    }

    @Test
    public void screenSaverTurnsOnFromATime() throws Exception {
        ScreenSaverSettingsViewModel vm = new ScreenSaverSettingsViewModel(device, repos, new AppModule().provideDeviceSessionFactory(context, db));
        vm.getMode().observeForever(m -> { });
        vm.getStartTimeOfModes().observeForever(t -> { });
        // Waits until both the mode and the start time have loaded from the server; the mode
        // starts as Off.
        AppSteps.until(() -> vm.getMode().getValue() != null && vm.getStartTimeOfModes().getValue() != null);
        assertEquals(ScreenSaverMode.Off.INSTANCE, vm.getMode().getValue());
        // Switches to a time-based mode from 22:00 to 07:00, then moves the start to 21:30; the
        // server's screensaver must then read enabled.
        vm.setMode(new ScreenSaverMode.TimeBased(LocalTime.of(22, 0), LocalTime.of(7, 0)));
        AppSteps.until(() -> vm.getMode().getValue() instanceof ScreenSaverMode.TimeBased);
        vm.setStartTime(LocalTime.of(21, 30));
        AppSteps.until(() -> LocalTime.of(21, 30).equals(vm.getStartTimeOfModes().getValue()));
        assertEquals(LocalTime.of(21, 30), vm.getStartTimeOfModes().getValue());
        assertTrue(get("/api/v1/screensaver").contains("\"enabled\":true"));
        vm.getWidgetOfScreenSaver().observeForever(w -> { });
        vm.selectWidget("clock-1"); // the app chosen to show while the screen saver is on
        AppSteps.until(() -> "clock-1".equals(vm.getWidgetOfScreenSaver().getValue()));
        // After a widget is chosen, the server must hold both the widget id and enabled true.
        assertTrue(get("/api/v1/screensaver").contains("\"widget\":\"clock-1\"") && get("/api/v1/screensaver").contains("\"enabled\":true"));
    }

    @Test
    public void screenSaverWithTheDisplayOffShowsAnError() throws Exception {
        // The server is stopped before the view model exists, so its first load already fails and
        // an error event is expected.
        server.stop(); // the display went off
        stopped = true;
        ScreenSaverSettingsViewModel vm = new ScreenSaverSettingsViewModel(device, repos, new AppModule().provideDeviceSessionFactory(context, db));
        vm.getErrorEvents().observeForever(e -> { });
        AppSteps.until(() -> vm.getErrorEvents().getValue() != null);
        assertNotNull(vm.getErrorEvents().getValue().peekContent());
    }

    @Test
    public void languageThenRegionSetTheDisplaysLocale() throws Exception {
        app.locale.LocaleProvider locales = new app.locale.DefaultLocaleProvider();
        LanguageViewModel languages = new LanguageViewModel(device, repos, locales);
        languages.getLanguageItems().observeForever(l -> { });
        AppSteps.until(() -> languages.getLanguageItems().getValue() != null);
        // The page must list exactly three languages.
        assertEquals(3, languages.getLanguageItems().getValue().getAll().size());
        RegionViewModel regions = new RegionViewModel(device, repos, locales);
        // getRegionsFor returns its own LiveData for the given language, so it needs its own
        // observer.
        androidx.lifecycle.LiveData<locale.LocaleList> forGerman = regions.getRegionsFor("de");
        forGerman.observeForever(l -> { });
        regions.getLocaleSaved().observeForever(e -> { });
        AppSteps.until(() -> forGerman.getValue() != null);
        assertTrue(forGerman.getValue().getAll().contains(new java.util.Locale("de", "AT")));
        // The region is picked as the tag de-AT with a hyphen, while the server's info reports it
        // as de_AT with an underscore.
        regions.selectRegion("de-AT");
        AppSteps.until(() -> regions.getLocaleSaved().getValue() != null);
        assertTrue(get("/api/v1/info").contains("\"locale\":\"de_AT\""));
    }

    @Test
    public void privacySharesStatisticsOrShowsTheDisplayOff() throws Exception {
        PrivacySettingViewModel vm = new PrivacySettingViewModel(device, repos);
        vm.getAllowSendStats().observeForever(b -> { });
        vm.getErrors().observeForever(e -> { });
        // Polls a sensor device from the factory until it reports device info, so the display's
        // values are loaded before the setting changes.
        AppSteps.until(() -> repos.createSensorDevice(device).getDeviceInfoLiveData().getValue() != null); // the page shows the display's values
        vm.setAllowSendStats(true);
        AppSteps.until(() -> Boolean.TRUE.equals(vm.getAllowSendStats().getValue()));
        assertTrue(get("/api/v1/privacy").contains("\"allow_send_stats\":true"));
        // Allowing statistics also writes confirmed_stat_agreement as 2 on the server.
        assertTrue(get("/api/v1/privacy").contains("\"confirmed_stat_agreement\":2"));

        server.stop(); // the display went off
        stopped = true;
        // A new view model is built after the stop, so its first load meets the dead address and
        // reports through getErrors.
        PrivacySettingViewModel offline = new PrivacySettingViewModel(device, repos);
        offline.getAllowSendStats().observeForever(b -> { });
        offline.getErrors().observeForever(e -> { });
        AppSteps.until(() -> offline.getErrors().getValue() != null);
        assertNotNull(offline.getErrors().getValue());
    }

    @Test
    public void softwareUpdateFindsTheOfferedFirmwareAndSetsAutoUpdate() throws Exception {
        SoftwareUpToDateViewModel upToDate = new SoftwareUpToDateViewModel(device, repos);
        List<Object> offers = new ArrayList<>();
        upToDate.getFirmwareUpgradeInfoEvents().observeForever(e -> offers.add(e.getContent()));
        upToDate.getCheckState2().observeForever(st -> { });
        upToDate.getAutoUpdateEnabled().observeForever(b -> { });
        // UP_TO_DATE together with a loaded auto-update flag marks the first check as finished; no
        // offer may have arrived by then.
        AppSteps.until(() -> upToDate.getCheckState2().getValue() == UpdateCheckState.UP_TO_DATE && upToDate.getAutoUpdateEnabled().getValue() != null);
        assertTrue(offers.isEmpty()); // the display has the newest firmware
        upToDate.setAutoUpdateEnabled(false);
        // Turning auto-update off keeps the scheduled time of 03:00:00 on the server.
        AppSteps.until(() -> get("/api/v1/autoupdate").contains("\"enabled\":false"));
        assertTrue(get("/api/v1/autoupdate").contains("\"time\":\"03:00:00\""));

        // The PUT makes the server offer version 1.1.0, so a newly built view model's check finds
        // newer firmware.
        new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/upgrade/offer")
                .put(RequestBody.create("{\"version\":\"1.1.0\"}", MediaType.get("application/json"))).build()).execute().close();
        SoftwareUpToDateViewModel newer = new SoftwareUpToDateViewModel(device, repos);
        // Offers from both view models go into the same list, which is still empty here, so its
        // first element is the new offer.
        newer.getFirmwareUpgradeInfoEvents().observeForever(e -> offers.add(e.getContent()));
        newer.getCheckState2().observeForever(st -> { });
        AppSteps.until(() -> !offers.isEmpty());
        // The expected firmware URL is the server's base URL plus /firmware/1.1.0.bin, following
        // the offered version.
        assertEquals(url + "/firmware/1.1.0.bin", ((app.firmware4.FirmwareUpgradeInfo) offers.get(0)).getFirmwareUrl());
    }

    /**
     * Reads path relative to the server's base URL; an IOException is rethrown as AssertionError
     * so a failed read fails the test.
     */
    private String get(String path) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url + path).build()).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
