/*
 * Builds a ConnectToDeviceViewModel from AppModule's factories, an in-memory Room database and a
 * firmware repository that always reports "2.5.0"; the remaining collaborators are proxies. Three
 * discovered displays are passed to onDeviceFound, and the test records which event fires for
 * each. Between calls it changes the stored field, which the proxies return from getDeviceById, so
 * each discovery is judged against a different stored record.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.analytics.AnalyticsTracker;
import app.bluetooth.BluetoothSettings;
import app.device.DeviceClient;
import app.device.dao.JalvaZoDeviceRepository;
import app.device.db.DeviceInfoDbDataSource;
import app.device.repository.DeviceListRepository;
import app.device.repository.DeviceRepository;
import app.di5.AppModule;
import app.firmware.FirmwareRepositoryImpl;
import app.integration.host.IntegrationScreenHost;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/**
 * Connect to the device's access point: a new display with current firmware goes on to the pairing challenge; a set-up
 * display with old firmware that answers the phone goes to its settings (upgrade); one set up by another phone (no key)
 * is reported as its product, for the reset instructions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectToDeviceViewModelTest {
    /**
     * Starts null; it is set before the second and third discoveries.
     */
    private JalvaZoDevice stored;

    @SuppressWarnings("unchecked")
    private <T> T source(Class<T> type) {
        // Answers getDeviceById with stored and every other call with kotlin.Unit.INSTANCE, so
        // only methods returning Unit or a supertype of it can be called without a cast failure.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> m.getName().equals("getDeviceById") ? stored : kotlin.Unit.INSTANCE);
    }

    private static JalvaZoDevice display(boolean configured, String version) {
        return new JalvaZoDevice("d1", null, "Display", configured, false, false, false, DeviceAccessMode.Unknown, Product.SKY.INSTANCE,
                true, null, null, null, false, "127.0.0.1", null, null, null, WifiAccessMode.AP, null, null, null, null,
                new Version(version), null, false, false);
    }

    @Test
    public void discoveredDisplayIsRoutedByItsSetupAndFirmware() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES ('d1', 'Display', 1, 0, 0, 0, 0, 0, 'Normal', 'Private', 'sa5', 'AP', '127.0.0.1', 0, 0)");
        AppModule module = new AppModule();
        // The firmware lambda returns "2.5.0" for any code, so "2.6.0" counts as current and
        // "2.0.0" as old.
        ConnectToDeviceViewModel vm = new ConnectToDeviceViewModel(module.provideNetworkFactory(context), module.provideProductHandlerFactory(),
                source(IntegrationScreenHost.class), source(DeviceListRepository.class),
                new FirmwareRepositoryImpl(context, code -> "2.5.0"),
                dto -> new DeviceRepository(dto, db.getSkyLayoutDao(), new DeviceInfoDbDataSource(dto.getId(), db),
                        new JalvaZoDeviceRepository(db), new DeviceClient(context, dto), new BluetoothSettings(context, dto)),
                source(AnalyticsTracker.class), List.of(Product.SKY.INSTANCE), null, "127.0.0.1");
        List<String> routes = new ArrayList<>();
        vm.getNavigateToChallengeEvent().observeForever(e -> routes.add("challenge"));
        vm.getSettingsEvent().observeForever(e -> routes.add("settings"));
        // Each event adds its route name, and the product event also adds its content, so the
        // final list shows both the order and the product.
        vm.getProductEvent().observeForever(e -> routes.add("reset " + e.getContent()));
        try {
            // An unconfigured display with current firmware: the expected "challenge".
            vm.onDeviceFound(display(false, "2.6.0"));
            stored = display(false, "2.0.0");
            vm.onDeviceFound(display(true, "2.0.0"));
            // Idles the main looper and sleeps 30 ms, up to 100 times (about 3 s), until a second
            // route arrives; the settings route comes from work that finishes later.
            for (int i = 0; i < 100 && routes.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
            // Now the stored record is also configured, as if another phone set it up; the
            // expected route is "reset SKY".
            stored = display(true, "2.0.0");
            vm.onDeviceFound(display(true, "2.0.0"));
            shadowOf(Looper.getMainLooper()).idle();
            // An exact list: a missing, extra or reordered event fails.
            assertEquals(List.of("challenge", "settings", "reset " + Product.SKY.INSTANCE), routes);
        } finally {
            // Runs even when the assertion fails, so the server's port and the database are
            // released.
            server.stop();
            db.close();
        }
    }
}
