/*
 * Seeds two devices, each with a device row and an info row that holds only its id. It then points
 * a DeviceInfoDbDataSource at d1 and applies three updates, each run to completion by runBlocking.
 * The result is read with a raw cursor ordered by deviceId, so the first row is d1 and the second
 * is d2. A null time zone left in d2 shows that the updates are limited to the id given to the
 * source's constructor.
 */
package app.device.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A device's stored info changed through its settings source: time zone, volume and privacy answers land in that device's row only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoDbDataSourceTest {
    @Test
    public void settingsChangesReachOnlyTheirDevice() throws Exception {
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), JalvaZoDatabase.class)
                .allowMainThreadQueries().build();
        // Both devices get identical rows and differ only in id, so any difference found later
        // comes from the updates.
        for (String id : new String[] {"d1", "d2"}) {
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                    + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                    + " wifi, ip, is_device_shared, is_counterfeit) VALUES (?, 'Display', 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)",
                    new Object[] {id});
            // Only deviceId is set, so every settings column starts empty; the assertions rely on
            // this for d2.
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoInfoTable (deviceId) VALUES (?)", new Object[] {id});
        }
        DeviceInfoDbDataSource source = new DeviceInfoDbDataSource("d1", db);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> source.updateTimeZone("Europe/Oslo", c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> source.updateVolume(7, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> source.updatePrivacyConfig(new DevicePrivacyConfig(true, 3, false, 2), c));
        // The column order here fixes the cursor indexes 1 to 6 used below; index 0 is deviceId.
        try (Cursor row = db.query("SELECT deviceId, clock_timezone, audio_volume, privacy_allow_send_stats, privacy_auto_send_crash,"
                + " privacy_stats_confirmed_version, privacy_crash_confirmed_version FROM JalvaZoInfoTable ORDER BY deviceId", null)) {
            row.moveToFirst();
            // Six values are joined with | so that one assertion covers them all. The privacy
            // flags read as 1 and 0 and the versions as 3 and 2, matching the DevicePrivacyConfig
            // arguments true, 3, false, 2.
            assertEquals("Europe/Oslo|7|1|0|3|2", row.getString(1) + "|" + row.getInt(2) + "|" + row.getInt(3) + "|" + row.getInt(4) + "|" + row.getInt(5) + "|" + row.getInt(6));
            row.moveToNext();
            // The second row is d2; its time zone is still null because all the writes went to d1.
            assertEquals(true, row.isNull(1));
        }
        db.close();
    }
}
