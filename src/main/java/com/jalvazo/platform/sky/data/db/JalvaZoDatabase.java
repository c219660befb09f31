package com.jalvazo.platform.sky.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.device.dao.DeviceDao;
import app.device.db.DeviceInfoDao;
import app.layout.ScreenLayoutDao;
import app.mapper.DeviceAppEntityDao;
import search.history.SearchRecordDao;
import settings.db.DeviceSettingsDao;

/**
 * The app's local database (schema 5); Room builds JalvaZoDatabase_Impl. The getter names don't
 * match the DAO types: use the types.
 */
public abstract class JalvaZoDatabase extends RoomDatabase {
    public static final String NAME = "jalvazo.db";
    private static volatile JalvaZoDatabase instance;

    public abstract DeviceAppEntityDao getDeviceDao();

    public abstract DeviceInfoDao getSkyLayoutDao();

    public abstract DeviceSettingsDao getInfoDao();

    public abstract DeviceDao getAppsDao();

    public abstract SearchRecordDao getWidgetDao();

    public abstract ScreenLayoutDao getSettingsDao();

    /** The one instance of the process, opened on first use. */
    public static JalvaZoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (JalvaZoDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), JalvaZoDatabase.class, NAME).build();
                }
            }
        }
        return instance;
    }
}
