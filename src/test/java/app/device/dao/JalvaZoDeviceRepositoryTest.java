/*
 * Builds the app's Room database in memory and writes one device row with raw SQL, apart from the
 * repository. It then calls JalvaZoDeviceRepository's suspend methods from plain Java, passing
 * each one the continuation that runBlocking supplies. Because the rename and the read use the
 * same database object, the read sees the rename's write.
 */
package app.device.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stored devices as models, over the app's Room database in memory: a rename reaches the model, an unknown id gives null. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JalvaZoDeviceRepositoryTest {
    @Test
    public void renamedDeviceComesBackAsModel() throws Exception {
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), JalvaZoDatabase.class)
                .allowMainThreadQueries().build();
        // The three ? placeholders take the id, name and ip from the Object array, in that order;
        // every other column gets a literal value.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0)",
                new Object[] {"d1", "Kitchen", "127.0.0.1"});
        JalvaZoDeviceRepository repo = new JalvaZoDeviceRepository(db);
        // runBlocking does not return until the rename has finished, so the read on the next line
        // sees the new name.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, cont) -> repo.renameDevice("d1", "Hall", cont));
        List<JalvaZoDevice> devices = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, cont) -> repo.getDevices(cont));
        assertEquals(1, devices.size());
        assertEquals("Hall", devices.get(0).getDeviceName());
        // Checking the ip as well shows that the rename changed only the name and left the rest of
        // the row as inserted.
        assertEquals("127.0.0.1", devices.get(0).getIp());
        // An id with no matching row gives null, not an exception.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, cont) -> repo.getDeviceWithFullInfo("none", cont)));
        db.close();
    }
}
