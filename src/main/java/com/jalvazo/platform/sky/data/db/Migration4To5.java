package com.jalvazo.platform.sky.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Schema 4 to 5: a device's cloud sync and ownership flags, and the counterfeit flag (stored devices: not counterfeit). */
public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `JalvaZoDeviceTable` ADD COLUMN `in_sync` INTEGER");
        db.execSQL("ALTER TABLE `JalvaZoDeviceTable` ADD COLUMN `is_mine` INTEGER");
        db.execSQL("ALTER TABLE `JalvaZoDeviceTable` ADD COLUMN `is_counterfeit` INTEGER NOT NULL DEFAULT 0");
    }
}
