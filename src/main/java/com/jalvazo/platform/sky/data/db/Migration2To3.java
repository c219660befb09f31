/*
 * Creates the per-device settings table, one row per device id, whose rows are set to cascade when
 * their device row is deleted. IF NOT EXISTS lets the step run on a database that already has the
 * table.
 */
package com.jalvazo.platform.sky.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Schema 2 to 3: the per-device widget settings table (JalvaZoSettingsTable). */
public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `JalvaZoSettingsTable` (`device_id` TEXT NOT NULL, `kind` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `settings_descriptor` TEXT NOT NULL, PRIMARY KEY(`device_id`), FOREIGN KEY(`device_id`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
