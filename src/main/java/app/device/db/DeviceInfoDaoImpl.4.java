package app.device.db;

import P0.j_2;
import P0.k_2;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.device.convert.JsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoAudioUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoBluetoothUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoClockUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoDisplayUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoGuiStatusIndicatorsUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoInfoUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoPrivacyUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoWifiUpdate;
import com.jalvazo.platform.sky.data.db.info.DisplayBrightnessLimitEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayTextStyle;
import java.util.concurrent.Callable;

/**
 * DAO over JalvaZoInfoTable. Every write runs in its own transaction. Suspending variants go
 * through CoroutinesRoom, while blocking ones run on the calling thread. Booleans are stored as
 * 1/0, and a null argument is bound as SQL NULL.
 */
public final class DeviceInfoDaoImpl implements DeviceInfoDao {
    private final RoomDatabase database;
    private final k_2 deviceInfoInserter;
    private final j_2 bluetoothUpdateAdapter;
    private final j_2 deleteAdapter;
    private final j_2 guiIndicatorsUpdater;
    private final j_2 audioUpdateAdapter;
    private final j_2 audioUpdater;
    private final j_2 privacyUpdateAdapter;
    private final j_2 clockUpdateAdapter;
    private final j_2 deviceInfoUpsertAdapter;
    private final j_2 wifiUpdateAdapter;
    private final j_2 deviceNameUpsertAdapter;
    private final j_2 bluetoothUpdater2;
    private final j_2 deviceOwnerUpsertAdapter;
    private final j_2 clearAdapter;
    private final SharedSQLiteStatement deleteDeviceStatement;
    private final SharedSQLiteStatement clearStatement;
    private final SharedSQLiteStatement displayTextStatement;
    private final SharedSQLiteStatement brightnessStatement;
    private final SharedSQLiteStatement brightnessRangeStatement;
    private final SharedSQLiteStatement deviceOwnerStatement;
    private final SharedSQLiteStatement flagStatement;
    private final SharedSQLiteStatement brightnessLevelStatement;
    private final SharedSQLiteStatement displayUpdater;
    private final SharedSQLiteStatement accessListUpdater;


    @Override
    public Object updateDeviceName2(final String deviceId, final String value, Continuation continuation) {
        // true runs the callable as a write on Room's transaction executor. The statement is
        // shared, so it is acquired per call and handed back in finally.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Placeholder 1 is the new value and 2 the device id. A null is bound as NULL
                // rather than skipped, so the indices never shift.
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getLocaleStatement(DeviceInfoDaoImpl.this).acquire();
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                if (deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceId);
                }
                // Success is marked only after executeUpdateDelete returns. If it throws,
                // endTransaction runs on an unmarked transaction and rolls it back.
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                    // Release comes after endTransaction and in finally, so the statement returns
                    // to the pool on both success and failure.
                    DeviceInfoDaoImpl.getLocaleStatement(DeviceInfoDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public void setDeviceFlag(String deviceId, boolean enabled) {
        // Room throws here if this runs inside a suspending transaction. From coroutine code, use
        // the suspending variants instead.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.flagStatement.acquire();
        statement.bindLong(1, (long) (enabled ? 1 : 0));
        if (deviceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, deviceId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.flagStatement.release(statement);
        }
    }

    @Override
    public Object updateDisplayBrightness(final String deviceId, final int brightness, final Boolean autoBrightness, final Boolean screenOn, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                Integer autoValue;
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getDisplayBrightnessStatement(DeviceInfoDaoImpl.this).acquire();
                // Binding order is brightness, auto, screen on, device id, matching placeholders 1
                // to 4.
                statement.bindLong(1, (long) brightness);
                Integer screenValue = null;
                // autoBrightness and screenOn are tri-state. null is stored as NULL, true as 1 and
                // false as 0. Brightness is always bound.
                if (autoBrightness == null) {
                    autoValue = null;
                } else {
                    autoValue = Integer.valueOf(autoBrightness.booleanValue() ? 1 : 0);
                }
                if (autoValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) autoValue.intValue());
                }
                if (screenOn != null) {
                    screenValue = Integer.valueOf(screenOn.booleanValue() ? 1 : 0);
                }
                if (screenValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) screenValue.intValue());
                }
                if (deviceId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, deviceId);
                }
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                    DeviceInfoDaoImpl.getDisplayBrightnessStatement(DeviceInfoDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public void setBrightnessLevel(String deviceId, int level) {
        this.database.assertNotSuspendingTransaction();
        // Placeholder 1 is the level, bound unchanged, and 2 the device id.
        SupportSQLiteStatement statement = this.brightnessLevelStatement.acquire();
        statement.bindLong(1, (long) level);
        if (deviceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, deviceId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.brightnessLevelStatement.release(statement);
        }
    }

    @Override
    public Object upsertBluetooth(final DeviceInfoBluetoothUpdate deviceInfoBluetoothUpdate, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The adapter call gets its own transaction, so any rows it changed before
                // throwing are rolled back together.
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    DeviceInfoDaoImpl.getBluetoothUpdater(DeviceInfoDaoImpl.this).j(deviceInfoBluetoothUpdate);
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    // Runs the whole save inside one Room transaction.
    @Override
    public Object saveDeviceInfo2(final DeviceInfo deviceInfo, Continuation continuation) {
        // The lambda gets the transaction's continuation, so every step of the save suspends
        // inside that one transaction.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> saveDeviceInfoInTransaction(this, deviceInfo, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public void upsertPrivacy(DeviceInfoPrivacyUpdate deviceInfoPrivacyUpdate) {
        // Same transaction rule as the suspending upserts, but on the caller's thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.privacyUpdateAdapter.j(deviceInfoPrivacyUpdate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object updateDeviceOwner(final String deviceId, final String value, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Placeholder 1 is the value and 2 the device id. The finally releases to the same
                // shared statement it was acquired from.
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getDeviceNameStatement(DeviceInfoDaoImpl.this).acquire();
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                if (deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceId);
                }
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                    DeviceInfoDaoImpl.getDeviceNameStatement(DeviceInfoDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertGuiStatusIndicators(final DeviceInfoGuiStatusIndicatorsUpdate deviceInfoGuiStatusIndicatorsUpdate, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    DeviceInfoDaoImpl.getGuiIndicatorsUpdater(DeviceInfoDaoImpl.this).j(deviceInfoGuiStatusIndicatorsUpdate);
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void updateDisplayText(String deviceId, String title, String scrollType, boolean supportsSpeedChange, Float scrollSpeed) {
        this.database.assertNotSuspendingTransaction();
        // Five placeholders: title, scroll type, scroll speed, speed-change flag, device id. Null
        // strings and a null speed go in as NULL.
        SupportSQLiteStatement statement = this.displayTextStatement.acquire();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        if (scrollType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, scrollType);
        }
        if (scrollSpeed == null) {
            statement.bindNull(3);
        } else {
            // Placeholder 3 takes the scroll speed and 4 the speed-change flag, which is not the
            // parameter order. Indices must follow the placeholders in the statement, not the
            // method signature. The float is widened to double because bindDouble is the only
            // real-number binder.
            statement.bindDouble(3, (double) scrollSpeed.floatValue());
        }
        statement.bindLong(4, (long) (supportsSpeedChange ? 1 : 0));
        if (deviceId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, deviceId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.displayTextStatement.release(statement);
        }
    }

    @Override
    public void upsertWifi(DeviceInfoWifiUpdate deviceInfoWifiUpdate) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.wifiUpdateAdapter.j(deviceInfoWifiUpdate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getDisplay(String deviceId, Continuation continuation) {
        // Cursor indices below follow this SELECT list: 0 brightness, 1 auto, 2 screen on, 3/4
        // limit min/max, 5/6 range min/max, 7 to 10 the text fields. Inserting or reordering a
        // column shifts every index after it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT display_brightness as brightness, \n                display_auto_brightness as auto_brightness, \n                display_screen_on as is_screen_on, \n                display_bright_limit_min as bright_limit_min, \n                display_bright_limit_max as bright_limit_max, \n                display_brightness_range_min as brightness_range_min, \n                display_brightness_range_max as brightness_range_max,\n                display_text_title as text_title,\n                display_text_scroll_type as text_scroll_type,\n                display_text_scroll_speed as text_scroll_speed,\n                display_text_supports_speed_change as text_supports_speed_change\n                FROM JalvaZoInfoTable WHERE deviceId=?", 1);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        // false keeps this read outside a transaction. The cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<DisplayEntity>() {
            @Override
            public DisplayEntity call() {
                DisplayTextStyle displayTextStyle;
                DisplayEntity displayEntity;
                Integer autoBrightnessValue;
                Integer brightness;
                Cursor cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), query, false, null);
                try {
                    // Only the first matching row is read. No row gives null, and so does a null
                    // deviceId, since deviceId=NULL is never true in SQL.
                    if (cursor.moveToFirst()) {
                        Boolean screenOn = null;
                        if (!cursor.isNull(0)) {
                            brightness = Integer.valueOf(cursor.getInt(0));
                        } else {
                            brightness = null;
                        }
                        if (!cursor.isNull(1)) {
                            autoBrightnessValue = Integer.valueOf(cursor.getInt(1));
                        } else {
                            autoBrightnessValue = null;
                        }
                        // 0 reads as false and any other integer as true, while a NULL column
                        // stays null. Column 2 below follows the same rule.
                        Boolean autoBrightness = autoBrightnessValue == null ? null : Boolean.valueOf(autoBrightnessValue.intValue() != 0);
                        Integer screenOnValue = cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2));
                        if (screenOnValue != null) {
                            screenOn = Boolean.valueOf(screenOnValue.intValue() != 0);
                        }
                        // A limit is built when either column 3 or 4 holds a value. Column 4
                        // (bright_limit_max) is passed first and column 3 (bright_limit_min)
                        // second, so keep that order in step with the constructor. If only one of
                        // the two is NULL, that column is still read with getInt.
                        DisplayBrightnessLimitEntity brightnessLimit = (cursor.isNull(3) && cursor.isNull(4)) ? null : new DisplayBrightnessLimitEntity(cursor.getInt(4), cursor.getInt(3));
                        // The style is null only when all four text columns are NULL. Otherwise
                        // scroll speed (9) and the speed-change flag (10) are read with no null
                        // check. The flag is true only for a non-zero value.
                        if (cursor.isNull(7) && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10)) {
                            displayTextStyle = null;
                        } else {
                            String title = cursor.isNull(7) ? null : cursor.getString(7);
                            String scrollType = cursor.isNull(8) ? null : cursor.getString(8);
                            float scrollSpeed = cursor.getFloat(9);
                            boolean supportsSpeedChange = false;
                            if (cursor.getInt(10) != 0) {
                                supportsSpeedChange = true;
                            }
                            displayTextStyle = new DisplayTextStyle(title, scrollType, supportsSpeedChange, scrollSpeed);
                        }
                        displayEntity = new DisplayEntity(brightness, autoBrightness, brightnessLimit, null, screenOn, displayTextStyle);
                    } else {
                        displayEntity = null;
                    }
                    return displayEntity;
                } finally {
                    // Close and release sit in finally so the pooled query is returned even when
                    // reading throws. Releasing inside the callable keeps the query bound until
                    // Room has actually run it.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateDeviceSettings(final String deviceId, final boolean enabled, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getScreenSaverEnabledStatement(DeviceInfoDaoImpl.this).acquire();
                // Placeholder 1 takes enabled as 1 or 0, and 2 the device id.
                statement.bindLong(1, (long) (enabled ? 1 : 0));
                if (deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceId);
                }
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                    DeviceInfoDaoImpl.getScreenSaverEnabledStatement(DeviceInfoDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertInfo(final DeviceInfoInfoUpdate deviceInfoInfoUpdate, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    DeviceInfoDaoImpl.getDeviceInfoInfoUpdater(DeviceInfoDaoImpl.this).j(deviceInfoInfoUpdate);
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertAudio(final DeviceInfoAudioUpdate deviceInfoAudioUpdate, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    DeviceInfoDaoImpl.getAudioUpdater(DeviceInfoDaoImpl.this).j(deviceInfoAudioUpdate);
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void upsertClock(DeviceInfoClockUpdate deviceInfoClockUpdate) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.clockUpdateAdapter.j(deviceInfoClockUpdate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object updateDeviceSerial(final String deviceId, final String value, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Placeholder 1 is the value and 2 the device id. Acquire and release use the same
                // statement, so one call never returns another's statement.
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getScreenSaverWidgetStatement(DeviceInfoDaoImpl.this).acquire();
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                if (deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceId);
                }
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                    DeviceInfoDaoImpl.getScreenSaverWidgetStatement(DeviceInfoDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertDisplay(final DeviceInfoDisplayUpdate deviceInfoDisplayUpdate, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    DeviceInfoDaoImpl.getDisplayUpdater(DeviceInfoDaoImpl.this).j(deviceInfoDisplayUpdate);
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getFeatures(String deviceId, Continuation continuation) {
        // No row yields null, as does a null deviceId, since deviceId=NULL never matches.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT info_features as features FROM JalvaZoInfoTable WHERE deviceId=?", 1);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<DeviceFeatures2>() {
            @Override
            public DeviceFeatures2 call() {
                DeviceFeatures2 deviceFeatures;
                Cursor cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        // A row whose features column is NULL still yields a DeviceFeatures2
                        // wrapping whatever the converter returns for null. Only a missing row
                        // yields null.
                        deviceFeatures = new DeviceFeatures2(JsonConverter.INSTANCE.deviceFeaturesFromJson(cursor.isNull(0) ? null : cursor.getString(0)));
                    } else {
                        deviceFeatures = null;
                    }
                    return deviceFeatures;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateDeviceFlags(final String deviceId, final boolean enabled, final boolean active, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Placeholder 1 takes enabled and 2 takes active, both as 1 or 0. Placeholder 3
                // takes the device id, so swapping the two booleans would store each in the
                // other's column.
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getBluetoothActiveStatement(DeviceInfoDaoImpl.this).acquire();
                statement.bindLong(1, (long) (enabled ? 1 : 0));
                statement.bindLong(2, (long) (active ? 1 : 0));
                if (deviceId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceId);
                }
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                    DeviceInfoDaoImpl.getBluetoothActiveStatement(DeviceInfoDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

}
