/*
 * Puts one device row for d1 in an in-memory Room database and starts a LoopbackServer. A
 * DeviceRepository is built from the database's layout DAO, from an info source and a device
 * repository over that same database, and from a DeviceClient and BluetoothSettings for one
 * DtoNetworkDevice. The time zone is set once, then read twice through fetchDeviceInfo with each
 * value of its flag. Both reads must return the new zone.
 */
package app.device.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.bluetooth.BluetoothSettings;
import app.device.DeviceClient;
import app.device.dao.JalvaZoDeviceRepository;
import app.device.db.DeviceInfoDbDataSource;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** A display's time zone set through DeviceRepository reaches the stand-in display and is read back from it and from the phone's store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceRepositoryTest {
    @Test
    public void timeZoneSetOnTheDisplayReadsBack() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        // The seeded row's deviceId d1 must match the id used for the network device and for the
        // info source below.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES ('d1', 'Display', 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)");
        // The fourth argument is d1, which ties this network device to the seeded row.
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time");
        // Every collaborator that reads or writes device data uses the same db instance or the
        // same device.
        DeviceRepository repository = new DeviceRepository(device, db.getSkyLayoutDao(), new DeviceInfoDbDataSource("d1", db),
                new JalvaZoDeviceRepository(db), new DeviceClient(context, device), new BluetoothSettings(context, device));
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.setTimeZone("Europe/Oslo", c));
            // runBlocking returns the suspend result as a plain object here, so it is cast to
            // DeviceInfo.
            DeviceInfo fromDisplay = (DeviceInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.fetchDeviceInfo(false, c));
            assertEquals("Europe/Oslo", fromDisplay.getClock().getTimeZone());
            // The flag is true on this call; the value is kept as the stored copy.
            DeviceInfo stored = (DeviceInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.fetchDeviceInfo(true, c));
            assertEquals("Europe/Oslo", stored.getClock().getTimeZone());
        } finally {
            // The server stops before the database is closed, and both happen even when an
            // assertion fails.
            server.stop();
            db.close();
        }
    }
}
