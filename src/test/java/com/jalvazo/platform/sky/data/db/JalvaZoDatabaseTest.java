/*
 * Opens the app's Room database on files doctored to look like older schemas, checking that schema
 * 2 migrates and schema 1 has no migration path. writeVersion2 builds a current file, strips the
 * settings table and the later columns with raw SQLite, adds one device and stamps the chosen
 * version. The schema-2 test then checks the migrated columns and the settings DAO's
 * replace-on-insert behaviour and its tie to the device row.
 */
package com.jalvazo.platform.sky.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import settings.db.DeviceSettingsDao;

/** The app's database opened through Room: older files migrate to schema 5, and the settings DAO's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JalvaZoDatabaseTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Main-thread queries are allowed because the tests call the DAO directly. getWritableDatabase
     * forces the open, so migration and validation happen here, which is where the version-1
     * test's exception comes from.
     */
    private JalvaZoDatabase open(String name) {
        JalvaZoDatabase db = Room.databaseBuilder(context, JalvaZoDatabase.class, name).allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase();
        return db;
    }

    /** Makes a schema-5 file look like schema 2 (before the settings table and the later columns), holding one device. */
    private void writeVersion2(String name, int version) {
        // Building and closing a database first gives a schema-5 file to strip down.
        open(name).close();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("DROP TABLE JalvaZoSettingsTable");
        raw.execSQL("ALTER TABLE JalvaZoSkyLayoutTable DROP COLUMN supported_screens");
        raw.execSQL("ALTER TABLE JalvaZoAppsTable DROP COLUMN web_settings_index");
        for (String column : new String[] {"in_sync", "is_mine", "is_counterfeit"}) {
            raw.execSQL("ALTER TABLE JalvaZoDeviceTable DROP COLUMN " + column);
        }
        // The one device row has values only for columns that exist after the drops; the removed
        // columns get no values.
        raw.execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup, is_wifi_configured, is_cloud_synced,"
                + " is_firmware_update_required, is_firmware_upgrading, mode, device_access, model, wifi, ip, is_device_shared)"
                + " VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0)", new Object[] {"d1", "Kitchen", "127.0.0.1"});
        // setVersion writes SQLite's user_version, which Room reads as the file's schema version
        // on the next open.
        raw.setVersion(version);
        raw.close();
    }

    @Test
    public void version2FileMigratesAndSettingsFollowTheirDevice() throws Exception {
        writeVersion2("v2.db", 2);
        JalvaZoDatabase db = open("v2.db");
        // After migration the device survives, is_counterfeit reads 0 and is_mine is null, so the
        // migration must add the first with a default of 0 and the second as nullable.
        try (Cursor c = db.query("SELECT name, is_counterfeit, is_mine FROM JalvaZoDeviceTable WHERE deviceId = ?", new Object[] {"d1"})) {
            c.moveToFirst();
            assertEquals("Kitchen", c.getString(0));
            assertEquals(0, c.getInt(1));
            assertEquals(true, c.isNull(2));
        }
        DeviceSettingsDao dao = db.getInfoDao();
        assertNull(dao.findByDeviceId("d1"));
        // Two inserts for the same device with version codes 1 then 2 run through runBlocking
        // because insert is a suspend function. Reading back 2 shows the second replaces the
        // first.
        for (int version : new int[] {1, 2}) {
            final int v = version;
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, cont) -> dao.insert(new DeviceSettingsEntity("d1", "widgets", v, Collections.emptyList()), cont));
        }
        assertEquals(2, dao.findByDeviceId("d1").getVersionCode());
        // Deleting the device row through raw SQL must also remove its settings, which the null
        // lookup after it checks.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM JalvaZoDeviceTable WHERE deviceId = ?", new Object[] {"d1"});
        assertNull(dao.findByDeviceId("d1"));
        db.close();
    }

    @Test
    public void version1FileHasNoMigrationPath() {
        // The same stripped file stamped as version 1 has no migration to 5, so opening it must
        // throw IllegalStateException.
        writeVersion2("v1.db", 1);
        assertThrows(IllegalStateException.class, () -> open("v1.db"));
    }
}
