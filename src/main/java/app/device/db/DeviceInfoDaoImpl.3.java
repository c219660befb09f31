package app.device.db;

import P0.k_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.device.convert.JsonConverter;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoBluetooth;
import com.jalvazo.platform.sky.data.db.device.SecurityEntity;
import com.jalvazo.platform.sky.data.db.device.SecurityUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoMemoryUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoScreenSaverModesUpdate;
import com.jalvazo.platform.sky.data.db.info.DevicePrivacyEntityUpdate;
import com.jalvazo.platform.sky.data.db.info.DisplayBrightnessLimitEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayTextStyle;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for device records. Suspending writes and hasDevice run through CoroutinesRoom;
 * updateMemory, updateDisplayFlags and updatePrivacy block the caller; the observe methods return
 * LiveData that re-query when their table changes.
 */
public final class DeviceInfoDaoImpl implements DeviceInfoDao {
  private final RoomDatabase __db;
  private final k_2 __deviceInfoAdapter;
  private final EntityDeletionOrUpdateAdapter __firstUpdateAdapter;
  private final EntityDeletionOrUpdateAdapter __secondUpdateAdapter;
  private final EntityDeletionOrUpdateAdapter __thirdUpdateAdapter;
  private final EntityDeletionOrUpdateAdapter __fourthUpdateAdapter;
  private final EntityDeletionOrUpdateAdapter __fifthUpdateAdapter;
  private final EntityDeletionOrUpdateAdapter __sixthUpdateAdapter;
  private final EntityDeletionOrUpdateAdapter __seventhUpdateAdapter;
  private final EntityDeletionOrUpdateAdapter __deviceInfoUpsertAdapter;
  private final EntityDeletionOrUpdateAdapter __deviceNameUpsertAdapter;
  private final SharedSQLiteStatement __displayUpdater;
  private final SharedSQLiteStatement __firstUpdateStatement;
  private final SharedSQLiteStatement __secondUpdateStatement;
  private final SharedSQLiteStatement __thirdUpdateStatement;
  private final SharedSQLiteStatement __fourthUpdateStatement;
  private final SharedSQLiteStatement __fifthUpdateStatement;

  @Override
  public Object saveScreenSaverModes(final DeviceInfoScreenSaverModesUpdate settings,
      Continuation<? super Unit> $completion) {
    // The true flag runs the callable under Room's transaction dispatcher; the explicit begin and
    // end then nest inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          DeviceInfoDaoImpl.getScreenSaverModesUpdater(DeviceInfoDaoImpl.this).handle(settings);
          // Success is marked only after handle returns, so an exception lets endTransaction roll
          // the write back.
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setBrightness(final String deviceId, final int brightness,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getBrightnessStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
        // Brightness fills the first placeholder and deviceId the second; both must match the
        // statement's order.
        _stmt.bindLong(_argIndex, brightness);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        // Binding happens before the transaction because it does not touch the database.
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
          // The shared statement goes back to its pool in the finally block, so a failed update
          // does not leak it; this follows endTransaction.
          DeviceInfoDaoImpl.getBrightnessStatement(DeviceInfoDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<DisplayEntity> observeDisplay(final String deviceId) {
    // The aliases fix the cursor indices read below: 0 brightness, 1 auto, 2 screen on, 3 and 4
    // limit min and max, 5 and 6 range min and max, 7 to 10 text fields. Reordering the SELECT
    // breaks those reads.
    final String _sql = "SELECT display_brightness as brightness, \n                display_auto_brightness as auto_brightness, \n                display_screen_on as is_screen_on, \n                display_bright_limit_min as bright_limit_min, \n                display_bright_limit_max as bright_limit_max, \n                display_brightness_range_min as brightness_range_min, \n                display_brightness_range_max as brightness_range_max,\n                display_text_title as text_title,\n                display_text_scroll_type as text_scroll_type,\n                display_text_scroll_speed as text_scroll_speed,\n                display_text_supports_speed_change as text_supports_speed_change\n                FROM JalvaZoInfoTable WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The LiveData re-runs the query whenever the info table changes; the false flag means the
    // read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"JalvaZoInfoTable"}, false, new Callable<DisplayEntity>() {
      @Override
      public DisplayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          final DisplayEntity _result;
          // A missing row gives a null value, and so does a null deviceId, since comparing with a
          // bound NULL matches no row.
          if(_cursor.moveToFirst()) {
            final Integer _tmpBrightness;
            if (_cursor.isNull(0)) {
              _tmpBrightness = null;
            } else {
              _tmpBrightness = _cursor.getInt(0);
            }
            final Boolean _tmpAutoBrightness;
            final Integer _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(1);
            }
            if (_tmp == null) {
              _tmpAutoBrightness = null;
            } else {
              // Any non-zero integer reads as true: a stored 2 gives true, 0 gives false, and NULL
              // stays null.
              _tmpAutoBrightness = _tmp != 0;
            }
            final Boolean _tmpIsScreenOn;
            final Integer _tmp_1;
            if (_cursor.isNull(2)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(2);
            }
            if (_tmp_1 == null) {
              _tmpIsScreenOn = null;
            } else {
              _tmpIsScreenOn = _tmp_1 != 0;
            }
            final DisplayBrightnessLimitEntity _tmp_2;
            // The limit entity is built when at least one of the two columns is set; both are then
            // read without a null check.
            if (_cursor.isNull(3) && _cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              final int _tmpBrightLimitMin;
              _tmpBrightLimitMin = _cursor.getInt(3);
              final int _tmpBrightLimitMax;
              _tmpBrightLimitMax = _cursor.getInt(4);
              // The limit entity takes the maximum first, then the minimum.
              _tmp_2 = new DisplayBrightnessLimitEntity(_tmpBrightLimitMax, _tmpBrightLimitMin);
            }
            final DisplayTextStyle _tmpTextStyle;
            // The text style is null only when all four text columns are null; if any is set, the
            // whole object is built.
            if (_cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10)) {
              _tmpTextStyle = null;
            } else {
              final String _tmpTitle;
              if (_cursor.isNull(7)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(7);
              }
              final String _tmpScrollType;
              if (_cursor.isNull(8)) {
                _tmpScrollType = null;
              } else {
                _tmpScrollType = _cursor.getString(8);
              }
              final float _tmpScrollSpeed;
              // Speed and the change flag go into primitives with no null check, unlike title and
              // scroll type, which keep their nulls.
              _tmpScrollSpeed = _cursor.getFloat(9);
              final boolean _tmpSupportsScrollSpeedChange;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(10);
              _tmpSupportsScrollSpeedChange = _tmp_3 != 0;
              // The constructor order is title, scroll type, supports flag, speed, which differs
              // from the column order of speed before flag.
              _tmpTextStyle = new DisplayTextStyle(_tmpTitle, _tmpScrollType, _tmpSupportsScrollSpeedChange, _tmpScrollSpeed);
            }
            // The fourth argument is always null here; none of the selected columns feed it.
            _result = new DisplayEntity(_tmpBrightness, _tmpAutoBrightness, _tmp_2, null, _tmpIsScreenOn, _tmpTextStyle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every re-run of this LiveData, so it is released only when the
      // callable itself is collected; releasing it after one run would leave later runs with a
      // returned statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object updateBluetoothAddress(final String deviceId, final String address,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getBluetoothAddressStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
        // The new address is the first placeholder and deviceId the second.
        if (address == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, address);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
          DeviceInfoDaoImpl.getBluetoothAddressStatement(DeviceInfoDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<DeviceInfoBluetooth> observeBluetooth(final String deviceId) {
    // Cursor indices follow this column order: 0 available, 1 active, 2 address, 3 discoverable, 4
    // name, 5 to 7 the BLE flags.
    final String _sql = "SELECT bluetooth_available as available,\n                bluetooth_active as active,\n                bluetooth_address as address,\n                bluetooth_discoverable as discoverable,\n                bluetooth_name as name,\n                bluetooth_ble_active as ble_active,\n                bluetooth_ble_advertising as ble_advertising, \n                bluetooth_ble_connectable as ble_connectable\n                FROM JalvaZoInfoTable WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"JalvaZoInfoTable"}, false, new Callable<DeviceInfoBluetooth>() {
      @Override
      public DeviceInfoBluetooth call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          final DeviceInfoBluetooth _result;
          if(_cursor.moveToFirst()) {
            final DeviceInfoBluetooth.DeviceInfoBLE _tmpLowEnergy;
            // The BLE sub-object exists only when at least one of its three columns is non-null;
            // otherwise lowEnergy is left null.
            if (_cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7)) {
              _tmpLowEnergy = null;
            } else {
              _tmpLowEnergy = new DeviceInfoBluetooth.DeviceInfoBLE();
              final Boolean _tmpActive;
              final Integer _tmp;
              if (_cursor.isNull(5)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(5);
              }
              if (_tmp == null) {
                _tmpActive = null;
              } else {
                _tmpActive = _tmp != 0;
              }
              _tmpLowEnergy.setActive(_tmpActive);
              final Boolean _tmpAdvertising;
              final Integer _tmp_1;
              if (_cursor.isNull(6)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(6);
              }
              if (_tmp_1 == null) {
                _tmpAdvertising = null;
              } else {
                _tmpAdvertising = _tmp_1 != 0;
              }
              _tmpLowEnergy.setAdvertising(_tmpAdvertising);
              final Boolean _tmpConnectable;
              final Integer _tmp_2;
              if (_cursor.isNull(7)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(7);
              }
              if (_tmp_2 == null) {
                _tmpConnectable = null;
              } else {
                _tmpConnectable = _tmp_2 != 0;
              }
              _tmpLowEnergy.setConnectable(_tmpConnectable);
            }
            // Once a row exists the outer object is always created, even when every column in it
            // is null.
            _result = new DeviceInfoBluetooth();
            final Boolean _tmpAvailable;
            final Integer _tmp_3;
            if (_cursor.isNull(0)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(0);
            }
            if (_tmp_3 == null) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _tmp_3 != 0;
            }
            _result.setAvailable(_tmpAvailable);
            final Boolean _tmpActive_1;
            final Integer _tmp_4;
            if (_cursor.isNull(1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(1);
            }
            if (_tmp_4 == null) {
              _tmpActive_1 = null;
            } else {
              _tmpActive_1 = _tmp_4 != 0;
            }
            _result.setActive(_tmpActive_1);
            final String _tmpAddress;
            if (_cursor.isNull(2)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(2);
            }
            _result.setAddress(_tmpAddress);
            final Boolean _tmpDiscoverable;
            final Integer _tmp_5;
            if (_cursor.isNull(3)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(3);
            }
            if (_tmp_5 == null) {
              _tmpDiscoverable = null;
            } else {
              _tmpDiscoverable = _tmp_5 != 0;
            }
            _result.setDiscoverable(_tmpDiscoverable);
            final String _tmpName;
            if (_cursor.isNull(4)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(4);
            }
            _result.setName(_tmpName);
            _result.setLowEnergy(_tmpLowEnergy);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateMemory(final DeviceInfoMemoryUpdate settings) {
    // This method blocks on the calling thread, so Room rejects it inside a transaction held by a
    // suspending call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deviceInfoUpsertAdapter.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDisplayFlags(final String deviceId, final boolean isScreenOn,
      final int brightnessValue, final boolean autoBrightness, final int brightnessRangeMax) {
    // This is a blocking write like updateMemory, so the same suspending-transaction check
    // applies.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __displayUpdater.acquire();
    int _argIndex = 1;
    // Booleans are stored as 1 or 0 and read back as non-zero.
    _stmt.bindLong(_argIndex, isScreenOn ? 1 : 0);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, autoBrightness ? 1 : 0);
    _argIndex = 3;
    // Bind order follows the statement's placeholders: screen on, auto, brightness, range max,
    // deviceId. This differs from the parameter order, where brightness comes before auto.
    _stmt.bindLong(_argIndex, brightnessValue);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, brightnessRangeMax);
    _argIndex = 5;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __displayUpdater.release(_stmt);
    }
  }

  @Override
  public Object updateAccessModes(final String deviceId, final List accessModes,
      Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getFeaturesStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
        final String _tmp;
        // The list is stored as a single JSON string; if the converter returns null, the column is
        // set to NULL.
        _tmp = JsonConverter.INSTANCE.appWidgetsToJson(accessModes);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
          DeviceInfoDaoImpl.getFeaturesStatement(DeviceInfoDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveDeviceInfo(final DeviceInfo deviceInfo, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          // The whole record is written inside one transaction, so a failure leaves no partial
          // row.
          DeviceInfoDaoImpl.getDeviceInfoInserter(DeviceInfoDaoImpl.this).k(deviceInfo);
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object hasDevice(final String deviceId, Continuation<? super Boolean> $completion) {
    final String _sql = " SELECT 1 FROM JalvaZoInfoTable WHERE deviceId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The signal lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // The query selects the constant 1, so a matching row yields TRUE and no row yields
            // null rather than FALSE; callers must treat null as absent.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the observed queries, this one runs exactly once, so the statement is released
          // right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<SecurityEntity> observeAccessMode(final String deviceId) {
    final String _sql = "SELECT device_access FROM JalvaZoDeviceTable WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Only the device table is watched, so changes to the info table do not refresh this value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"JalvaZoDeviceTable"}, false, new Callable<SecurityEntity>() {
      @Override
      public SecurityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          final SecurityEntity _result;
          if(_cursor.moveToFirst()) {
            final DeviceAccessMode _tmpDeviceAccess;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // The access mode is stored as a name string and converted back here; a null column is
            // passed to the converter as null.
            _tmpDeviceAccess = JsonConverter.INSTANCE.deviceAccessModeFromName(_tmp);
            _result = new SecurityEntity(_tmpDeviceAccess);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object updateDeviceName(final String deviceId, final String deviceName,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getDeviceNameStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
        // The new name fills the first placeholder and deviceId the second.
        if (deviceName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
          DeviceInfoDaoImpl.getDeviceNameStatement(DeviceInfoDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSecurity(final SecurityUpdate update, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          // A failing update rolls back because success is never marked.
          DeviceInfoDaoImpl.getSecurityUpdater(DeviceInfoDaoImpl.this).handle(update);
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updatePrivacy(final DevicePrivacyEntityUpdate update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This blocking write uses the same begin, mark, end pattern as the suspending ones.
      __deviceNameUpsertAdapter.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
