/*
 * Checks DeviceSettingsViewModel against a local HTTP server and an in-memory Room database. One
 * test waits for the settings map to fill from the server and checks four values. It then sends
 * volume, brightness and touch threshold and reads them back over HTTP. The other test stops the
 * server before the view model is built and expects error events. Both tests build the view model
 * through viewModel, which wires it from AppModule providers that share the given database.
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
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.lang.reflect.Proxy;
import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The device settings list is built from the display's settings schema and state; volume, brightness and tap sensitivity set there reach the display; an unreachable display shows an error, also when the access mode is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSettingsViewModelTest {
    private DeviceSettingsViewModel viewModel(Context context, JalvaZoDatabase db) {
        AppModule module = new AppModule();
        DeviceListRepository noList = (DeviceListRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceListRepository.class}, (p, m, a) -> null);
        return new DeviceSettingsViewModel((Application) context, module.provideDeviceStateProvider(context, db),
                new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sky"),
                module.provideDeviceRepositoryProvider(context, db, module.provideDeviceInfoApiDataSourceProvider(context)), noList);
    }

    @Test
    public void listShowsTheDisplaysValuesAndSetsVolume() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        // allowMainThreadQueries lets Room run queries on the main thread, where Robolectric runs
        // the test, instead of throwing.
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES ('d1', 'Display', 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)");
        try {
            DeviceSettingsViewModel vm = viewModel(context, db);
            // A MediatorLiveData only pulls from its sources while it has an active observer, so
            // this empty observer keeps the settings map updating.
            vm.getSettingsMediator().observeForever(m -> { });
            // The wait ends only once the brightness entry reads 40%, so the other values below
            // are read after the server's state has reached the map.
            AppSteps.until(() -> vm.getSettingsMediator().getValue() != null && "40%".equals(vm.getSettingsMediator().getValue().get("brightness_control")));
            Map<String, String> values = vm.getSettingsMediator().getValue();
            assertEquals("30%", values.get("volume_control"));
            assertEquals("UTC", values.get("locale_timezone"));
            assertEquals("Normal", values.get("text_style"));
            assertEquals("Medium", values.get("touch_threshold"));

            vm.setVolume(65);
            vm.setBrightness(70, true, false);
            vm.setTouchThreshold(80);
            // Waits only for the touch write, the last of the three; the audio and display reads
            // below are each checked once.
            AppSteps.until(() -> get(url + "/api/v1/touch").contains("\"threshold\":80"));
            assertTrue(get(url + "/api/v1/audio").contains("\"volume\":65"));
            assertTrue(get(url + "/api/v1/display").contains("\"brightness\":70"));
            assertTrue(get(url + "/api/v1/touch").contains("\"threshold\":80"));
        } finally {
            db.close();
            server.stop();
        }
    }

    @Test
    public void unreachableDisplayShowsAnError() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        // Stopping the server right after start leaves an address with nothing listening, so the
        // view model's requests fail.
        server.stop(); // the display went off
        Context context = ApplicationProvider.getApplicationContext();
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        try {
            DeviceSettingsViewModel vm = viewModel(context, db);
            vm.getErrorEventsView().observeForever(e -> { });
            vm.getSettingsMediator().observeForever(m -> { });
            AppSteps.until(() -> vm.getErrorEventsView().getValue() != null);
            assertNotNull(vm.getErrorEventsView().getValue().getContent());
            // No device settings value is published when the server cannot be reached.
            assertEquals(null, vm.getDeviceSettingsLiveData().getValue());
            vm.setDeviceAccessMode(com.jalvazo.platform.sky.model.device.DeviceAccessMode.Shared); // shown as an error too
            // Waits for an error event not yet marked handled, which the access-mode change is
            // expected to raise.
            AppSteps.until(() -> !vm.getErrorEventsView().getValue().getHasBeenHandled());
            assertNotNull(vm.getErrorEventsView().getValue().getContent());
        } finally {
            db.close();
        }
    }

    /**
     * try-with-resources closes the response, and any IOException becomes an AssertionError so a
     * failed request fails the test.
     */
    private static String get(String url) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
