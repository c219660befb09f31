package com.jalvazo.platform.sky.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Schema 3 to 4: a layout's supported screens (empty list for stored layouts) and an app's web-settings page. */
public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `JalvaZoSkyLayoutTable` ADD COLUMN `supported_screens` TEXT NOT NULL DEFAULT '[]'");
        db.execSQL("ALTER TABLE `JalvaZoAppsTable` ADD COLUMN `web_settings_index` TEXT");
    }
}
