/*
 * Implements DeviceDao on Room for the device table and its info rows. The constructor builds one
 * INSERT OR REPLACE adapter, two UPDATE OR ABORT adapters and a set of shared single-column
 * statements, and each method uses one of them or builds a one-off RoomSQLiteQuery. Most suspend
 * writes bind their arguments, execute between the start and end of a transaction on db, then
 * release the statement. Reads map columns by name into JalvaZoDeviceEntity through JsonConverter,
 * and getDeviceWithFullInfo adds fetchDeviceInfos, which builds nested DeviceInfo objects by
 * column position. The LiveData and Flow queries re-run whenever the device, layout or info table
 * changes.
 */
package app.device.dao;

import kotlin.Unit;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.device.convert.JsonConverter;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.jalvazo.platform.model.device.DeviceGuiStatusIndicators;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoAudio;
import com.jalvazo.platform.model.device.DeviceInfoAudioVolumeLimit;
import com.jalvazo.platform.model.device.DeviceInfoAudioVolumeRange;
import com.jalvazo.platform.model.device.DeviceInfoBattery;
import com.jalvazo.platform.model.device.DeviceInfoBluetooth;
import com.jalvazo.platform.model.device.DeviceInfoClock;
import com.jalvazo.platform.model.device.DeviceInfoDisplay;
import com.jalvazo.platform.model.device.DeviceInfoDisplayBrightnessLimit;
import com.jalvazo.platform.model.device.DeviceInfoDisplayBrightnessRange;
import com.jalvazo.platform.model.device.DeviceInfoDisplayText;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.model.device.DeviceInfoMemory;
import com.jalvazo.platform.model.device.DeviceInfoScreensaver;
import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.model.device.DevicePrivacy;
import com.jalvazo.platform.model.device.DeviceTouch;
import com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceUpdate;
import com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceWithFullInfo;
import com.jalvazo.platform.sky.model.DeviceStatus;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads and writes JalvaZoDeviceTable rows as JalvaZoDeviceEntity, and builds DeviceInfo from
 * JalvaZoInfoTable. Booleans are stored as 1/0 integers, with NULL kept only for the nullable
 * Boolean fields. Enums are stored as name strings and the master key as the string from
 * encryptSecret. Every single-row write is keyed by deviceId, so a null id updates nothing.
 */
@SuppressWarnings("deprecation")
public final class DeviceDaoImpl implements DeviceDao {
  /**
   * Shared by every adapter, statement and query in this class. Writes bracket their work with its
   * beginTransaction and endTransaction. Its invalidation tracker re-runs the LiveData and Flow
   * queries after a committed change to a watched table.
   */
  private final RoomDatabase db;

  /**
   * Writes all 28 device columns with INSERT OR REPLACE. replaceDevice is the only caller, and it
   * calls this only after the full-row update reports that no row matched the entity's deviceId.
   */
  private final EntityInsertionAdapter __insertionAdapterOfJalvaZoDeviceEntity;

  /**
   * Partial update used by updateDevice. It sets deviceId to its own value and writes ip, so every
   * other column of the matched row stays as it was.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfJalvaZoDeviceUpdate;

  /**
   * Full-row UPDATE keyed by the entity's deviceId. Its handle call returns how many rows it
   * changed. replaceDevice branches on that count, while insertDevice runs it alone and ignores
   * the count.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfJalvaZoDeviceEntity;

  /**
   * Sets master_key for one device. Its only caller, setMasterKey through updateColumn, binds text
   * that has already passed through encryptSecret, which matches what the insert and update
   * adapters store in that column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMasterKey;

  /**
   * Deletes rows whose is_mine equals 0. Rows where is_mine is 1 or NULL survive, because the SQL
   * comparison NULL = 0 is not true. clearDevices therefore keeps devices whose ownership was
   * never recorded.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotMine;

  /**
   * Writes the name column. renameDevice uses this statement, so renaming a device touches name
   * and leaves ssid as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnlineStatus;

  /**
   * Writes online_status for one device. setOnline binds its flag as 1 or 0, so this path never
   * stores NULL in that column.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetOnline;

  /**
   * Writes is_firmware_update_required. The method that uses it is setEnabled, so the enabled flag
   * passed there is the value that ends up in this column.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFirmwareUpgradeRequired;

  /**
   * Writes is_firmware_upgrading as 1 or 0 for setFirmwareUpgrading.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFirmwareUpgrading;

  /**
   * The column is named setup. setDeviceConfigured writes its flag through this statement, and the
   * read paths map setup back to the entity's configured value.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetConfigured;

  /**
   * Writes is_wifi_configured for setWifiConfigured, always as 1 or 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetWifiConfigured;

  /**
   * Writes is_cloud_synced, and setInSyncWithCloud is the method that uses it. The field whose
   * name mentions InSyncWithCloud writes the separate in_sync column instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetCloudSynced;

  /**
   * Writes is_shape_recognized. The insert and update adapters can store NULL in this column for a
   * null entity value, but setShapeRecognized takes a primitive and so only ever stores 1 or 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetShapeRecognized;

  /**
   * Used only by updateSoftwareVersion. The joined reads in getDeviceWithFullInfo and
   * observeDeviceFlow also return a column named software_version, taken from JalvaZoInfoTable,
   * and this statement does not change that value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSoftwareVersion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceAccess;

  /**
   * Writes the wifi column, which holds the name produced by wifiAccessModeName. setWifiAccessMode
   * and setWifiMode both use it and bind it the same way, so the two calls have the same effect.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWifi;

  /**
   * Writes ip for one device. setIp binds the address as plain text through updateColumn, and
   * updateDevice reaches the same column through its own adapter.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIp;

  /**
   * Writes the device table's own ssid column for setWifiSsid. It does not change wifi_essid in
   * the info table.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetWifiSsid;

  /**
   * Writes is_device_shared as 1 or 0 for setDeviceShared.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDeviceShared;

  /**
   * Runs an UPDATE with no WHERE clause: every row gets online_status 0 and no row is removed.
   * deleteAll is the method that executes it, so after that call all devices still exist but read
   * as offline.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Writes hardware_revision. setHardwareVersion is the caller, and a null version stores NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHardwareVersion;

  /**
   * Writes device_access with the enum name from deviceAccessModeName, for setDeviceAccessMode.
   * The read paths turn it back with deviceAccessModeFromName.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDeviceAccessMode;

  /**
   * Writes in_sync, which is a different column from is_cloud_synced. setInSync uses this
   * statement through updateColumn.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetInSyncWithCloud;

  private final SharedSQLiteStatement __preparedStmtOfRenameDevice;

  /**
   * Uses the same SQL as the in_sync statement above. setDeviceDiscovered uses it, so a discovered
   * flag and an in-sync flag land in the same in_sync column and the last write wins.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDeviceDiscovered;

  private final SharedSQLiteStatement __preparedStmtOfSetCounterfeit;

  /**
   * Only wires up the writers. Each adapter and shared statement keeps its SQL and its bind logic,
   * and SharedSQLiteStatement compiles its statement on first acquire, so constructing the DAO
   * runs no SQL against the database.
   */
  public DeviceDaoImpl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfJalvaZoDeviceEntity = new EntityInsertionAdapter(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique constraint and
        // inserts this one in its place. The 28 placeholders are filled by position in bind below,
        // so a column added here needs a matching bind at the same index.
        return "INSERT OR REPLACE INTO `JalvaZoDeviceTable` (`deviceId`,`cloud_id`,`name`,`online_status`,`ssid`,`setup`,`is_wifi_configured`,`is_cloud_synced`,`is_shape_recognized`,`software_version`,`is_firmware_update_required`,`is_firmware_upgrading`,`mode`,`device_access`,`model`,`hardware_revision`,`wifi`,`ip`,`master_key`,`image_path`,`panels_count`,`brightness`,`is_screen_on`,`is_device_shared`,`device_display_mode`,`in_sync`,`is_mine`,`is_counterfeit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // The adapter calls this untyped overload, which casts and forwards. Passing anything
        // other than a JalvaZoDeviceEntity fails with ClassCastException before any value is
        // bound.
        bind(stmt, (JalvaZoDeviceEntity) value);
      }

      // Binds positions 1 to 28 in the order of the column list above. For example online_status
      // is 4, is_shape_recognized is 9, mode is 13, master_key is 19 and is_counterfeit is 28.
      // Shifting one bind would write a value into its neighbour's column.
      public void bind(SupportSQLiteStatement stmt, JalvaZoDeviceEntity value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getCloudId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCloudId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // online_status comes from a primitive boolean, so it is always bound as 1 or 0 and never
        // as NULL.
        final int _tmp;
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getSsid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSsid());
        }
        final int _tmp_1;
        _tmp_1 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isWifiConfigured() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isInSyncWithCloud() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // is_shape_recognized is a nullable Boolean that keeps three states: null binds NULL at 9,
        // true binds 1 and false binds 0. The read paths turn the stored value back the same way.
        final Integer _tmp_4;
        if (value.getShapeRecognized() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getShapeRecognized() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        if (value.getSoftwareVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSoftwareVersion());
        }
        final int _tmp_5;
        _tmp_5 = value.isFirmwareUpgradeRequired() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isFirmwareUpgrading() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        // The boot mode is stored by name through bootModeName. If that returns null, position 13
        // gets NULL instead of text, and the read paths reverse the name with bootModeFromName.
        final String _tmp_7;
        _tmp_7 = JsonConverter.INSTANCE.bootModeName(value.getMode());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = JsonConverter.INSTANCE.deviceAccessModeName(value.getDeviceAccess());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
        if (value.getModel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModel());
        }
        if (value.getHardwareRevision() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHardwareRevision());
        }
        // wifi at 17 stores the output of wifiAccessModeName the same way as mode and
        // device_access, with NULL whenever the name helper returns null.
        final String _tmp_9;
        _tmp_9 = JsonConverter.INSTANCE.wifiAccessModeName(value.getWifiAccess());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        if (value.getIp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIp());
        }
        // The master key is stored as the string returned by encryptSecret, not as the MasterKey
        // object, and a null result binds NULL at 19. The read paths pass this text through
        // decryptSecret to rebuild a MasterKey.
        final String _tmp_10;
        _tmp_10 = JsonConverter.INSTANCE.encryptSecret(value.getMasterKey());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        if (value.getLayoutImagePath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLayoutImagePath());
        }
        // panels_count and brightness are nullable Integers. The null test comes first so that
        // bindLong only unboxes a value that is present, and NULL is stored otherwise.
        if (value.getPanelsCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getPanelsCount());
        }
        if (value.getBrightness() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBrightness());
        }
        final Integer _tmp_11;
        if (value.isScreenOn() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isScreenOn() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_11);
        }
        // is_device_shared is primitive, so it is always 1 or 0. The nullable flags that follow
        // keep NULL for a null value.
        final int _tmp_12;
        _tmp_12 = value.isDeviceShared() ? 1 : 0;
        stmt.bindLong(24, _tmp_12);
        if (value.getDeviceMode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceMode());
        }
        final Integer _tmp_13;
        if (value.getInSync() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.getInSync() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_13);
        }
        // is_mine keeps NULL for a null value. clearDevices deletes only rows where it is 0, and
        // getAllDeviceRows returns only rows where it is 1, so a NULL row survives the first and
        // is skipped by the second.
        final Integer _tmp_14;
        if (value.isMine() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.isMine() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_14);
        }
        final int _tmp_15;
        _tmp_15 = value.isCounterfeit() ? 1 : 0;
        stmt.bindLong(28, _tmp_15);
      }
    };
    // Partial update keyed by deviceId. In practice ip is the only value it changes.
    this.__updateAdapterOfJalvaZoDeviceUpdate = new EntityDeletionOrUpdateAdapter(db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes this statement's own changes on a constraint conflict and throws,
        // and updateDevice then ends its transaction without marking it successful. The three
        // placeholders are the new deviceId, ip, and the deviceId that selects the row.
        return "UPDATE OR ABORT `JalvaZoDeviceTable` SET `deviceId` = ?,`ip` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (JalvaZoDeviceUpdate) value);
      }

      // Positions 1 and 3 both come from getDeviceId, so the id column is set to the value it is
      // matched on and only ip changes. A null id binds NULL at 3, and deviceId = NULL matches no
      // row, so nothing is updated.
      public void bind(SupportSQLiteStatement stmt, JalvaZoDeviceUpdate value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getIp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIp());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
      }
    };
    // Full-row update used by insertDevice and by the first step of replaceDevice.
    this.__updateAdapterOfJalvaZoDeviceEntity = new EntityDeletionOrUpdateAdapter(db) {
      @Override
      public String createQuery() {
        // Sets the same 28 columns in the same order as the INSERT, then adds the WHERE
        // placeholder at position 29. Because deviceId is both set and matched from one value,
        // this update never changes a row's id.
        return "UPDATE OR ABORT `JalvaZoDeviceTable` SET `deviceId` = ?,`cloud_id` = ?,`name` = ?,`online_status` = ?,`ssid` = ?,`setup` = ?,`is_wifi_configured` = ?,`is_cloud_synced` = ?,`is_shape_recognized` = ?,`software_version` = ?,`is_firmware_update_required` = ?,`is_firmware_upgrading` = ?,`mode` = ?,`device_access` = ?,`model` = ?,`hardware_revision` = ?,`wifi` = ?,`ip` = ?,`master_key` = ?,`image_path` = ?,`panels_count` = ?,`brightness` = ?,`is_screen_on` = ?,`is_device_shared` = ?,`device_display_mode` = ?,`in_sync` = ?,`is_mine` = ?,`is_counterfeit` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (JalvaZoDeviceEntity) value);
      }

      // Positions 1 to 28 repeat the insertion bind exactly, and 29 repeats the id for the WHERE
      // clause. A change to one of the two bind methods has to be made in the other too, or
      // updating and inserting the same entity would store different data.
      public void bind(SupportSQLiteStatement stmt, JalvaZoDeviceEntity value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getCloudId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCloudId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getSsid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSsid());
        }
        final int _tmp_1;
        _tmp_1 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isWifiConfigured() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isInSyncWithCloud() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final Integer _tmp_4;
        if (value.getShapeRecognized() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getShapeRecognized() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        if (value.getSoftwareVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSoftwareVersion());
        }
        final int _tmp_5;
        _tmp_5 = value.isFirmwareUpgradeRequired() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isFirmwareUpgrading() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final String _tmp_7;
        _tmp_7 = JsonConverter.INSTANCE.bootModeName(value.getMode());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = JsonConverter.INSTANCE.deviceAccessModeName(value.getDeviceAccess());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
        if (value.getModel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModel());
        }
        if (value.getHardwareRevision() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHardwareRevision());
        }
        final String _tmp_9;
        _tmp_9 = JsonConverter.INSTANCE.wifiAccessModeName(value.getWifiAccess());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        if (value.getIp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIp());
        }
        final String _tmp_10;
        _tmp_10 = JsonConverter.INSTANCE.encryptSecret(value.getMasterKey());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        if (value.getLayoutImagePath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLayoutImagePath());
        }
        if (value.getPanelsCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getPanelsCount());
        }
        if (value.getBrightness() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBrightness());
        }
        final Integer _tmp_11;
        if (value.isScreenOn() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isScreenOn() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.isDeviceShared() ? 1 : 0;
        stmt.bindLong(24, _tmp_12);
        if (value.getDeviceMode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceMode());
        }
        final Integer _tmp_13;
        if (value.getInSync() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.getInSync() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.isMine() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.isMine() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_14);
        }
        final int _tmp_15;
        _tmp_15 = value.isCounterfeit() ? 1 : 0;
        stmt.bindLong(28, _tmp_15);
        // Position 29 selects the row. With a null id it binds NULL, no row matches, handle
        // reports 0, and replaceDevice then goes on to the insert.
        if (value.getDeviceId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDeviceId());
        }
      }
    };
    this.__preparedStmtOfUpdateMasterKey = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET master_key=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotMine = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JalvaZoDeviceTable WHERE is_mine = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET name=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnlineStatus = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET online_status=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetOnline = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET online_status=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFirmwareUpgradeRequired = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET is_firmware_update_required=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFirmwareUpgrading = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET is_firmware_upgrading=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetConfigured = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET setup=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWifiConfigured = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET is_wifi_configured=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCloudSynced = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET is_cloud_synced=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetShapeRecognized = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET is_shape_recognized=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSoftwareVersion = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET software_version=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMode = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET mode=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceAccess = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET device_access=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWifi = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET wifi=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIp = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET ip=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWifiSsid = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET ssid=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeviceShared = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET is_device_shared=? WHERE deviceId=?";
        return _query;
      }
    };
    // The statement has no WHERE clause and takes no arguments, so it touches every row in the
    // table each time it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET online_status=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JalvaZoDeviceTable WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHardwareVersion = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET hardware_revision=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeviceAccessMode = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET device_access=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInSyncWithCloud = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET in_sync=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameDevice = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET ssid=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeviceDiscovered = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET in_sync=? WHERE deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCounterfeit = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE JalvaZoDeviceTable SET is_counterfeit=? WHERE deviceId=?";
        return _query;
      }
    };
  }

  /**
   * Fills each key of the map with the DeviceInfo built from its JalvaZoInfoTable row. The map is
   * changed in place and nothing is returned. Callers put every wanted key in first, mapped to
   * null. Keys with no matching row keep null, so a null value means "no info row", not "not
   * queried".
   */
  private void fetchDeviceInfos(final androidx.collection.ArrayMap<String, DeviceInfo> _map) {
    // The key set is used twice: as the list bound into IN, and as the filter for the rows
    // accepted further down.
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so the method returns before it builds any SQL or
    // acquires a query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bound arguments, so bigger key sets are fetched in batches
    if (_map.size() > 999) {
      // Batch buffer that holds at most 999 keys. Its values start as null and are filled by the
      // recursive call.
      androidx.collection.ArrayMap<String, DeviceInfo> _tmpInnerMap = new androidx.collection.ArrayMap<String, DeviceInfo>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      // With 2,500 keys the loop flushes a batch each time _tmpIndex reaches 999, that is after
      // key 999 and after key 1,998. The 502 keys left over are flushed by the _tmpIndex > 0
      // branch after the loop. Each key is visited once, because _mapIndex only moves forward.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The recursive call sees at most 999 keys, so it takes the single-query path below.
          // putAll then copies the filled values over the null placeholders in _map. Keys without
          // a row stay null, because the batch holds null for them too.
          fetchDeviceInfos(_tmpInnerMap);
          _map.putAll((java.util.Map<String, DeviceInfo>) _tmpInnerMap);
          // A new buffer for the next batch, so the keys just queried are not bound again.
          _tmpInnerMap = new androidx.collection.ArrayMap<String, DeviceInfo>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last, partial batch. When the key count is an exact multiple of 999 this
      // buffer is empty and the branch is skipped.
      if (_tmpIndex > 0) {
        fetchDeviceInfos(_tmpInnerMap);
        _map.putAll((java.util.Map<String, DeviceInfo>) _tmpInnerMap);
      }
      // The batched path ends here. Each batch already ran its own query, so the single-query code
      // below must not run on the full map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT list fixes every cursor position read below: deviceId is 0, the GUI indicator 1,
    // info fields 2 to 18, battery 19 to 21, display 22 to 32, screensaver 33 to 35, audio 36 to
    // 40, wifi 41 to 55, bluetooth 56 to 63, memory 64 to 67, clock 68 to 70, privacy 71 to 78 and
    // touch 79 to 81. Adding, removing or reordering a column here shifts every index after it.
    _stringBuilder.append("SELECT `deviceId`,`gui_indicators_wifi_connection`,`info_power_source`,`info_remote_id`,`info_serial_number`,`info_device_name`,`info_kernel_version`,`info_uboot_version`,`info_bsp_version`,`info_device_display_mode`,`info_model`,`info_software_version`,`info_locale`,`info_features`,`info_software_capabilities`,`info_hardware_capabilities`,`info_update_available_version`,`info_update_available_status`,`info_update_available_download_url`,`battery_available`,`battery_level`,`battery_state`,`display_brightness`,`display_auto_brightness`,`display_screen_on`,`display_bright_limit_min`,`display_bright_limit_max`,`display_brightness_range_min`,`display_brightness_range_max`,`display_text_title`,`display_text_scroll_type`,`display_text_supports_speed_change`,`display_text_scroll_speed`,`screensaver_enabled`,`screensaver_widget`,`screensaver_modes`,`audio_volume`,`audio_volume_limit_mLimitMin`,`audio_volume_limit_mLimitMax`,`audio_volume_range_mVolumeMin`,`audio_volume_range_mVolumeMax`,`wifi_available`,`wifi_hidden`,`wifi_active`,`wifi_mode`,`wifi_essid`,`wifi_password`,`wifi_encryption`,`wifi_address`,`wifi_ip`,`wifi_mask`,`wifi_router`,`wifi_dns`,`wifi_strength`,`wifi_wpaent_username`,`wifi_wpaent_password`,`bluetooth_available`,`bluetooth_address`,`bluetooth_name`,`bluetooth_active`,`bluetooth_discoverable`,`bluetooth_ble_active`,`bluetooth_ble_advertising`,`bluetooth_ble_connectable`,`memory_total_ram`,`memory_total_flash`,`memory_free_ram`,`memory_free_flash`,`clock_timezone`,`clock_mode`,`clock_time_utc`,`privacy_auto_send_crash`,`privacy_allow_send_stats`,`privacy_stats_confirmed_version`,`privacy_stats_current_version`,`privacy_stats_text_url`,`privacy_crash_confirmed_version`,`privacy_crash_current_version`,`privacy_crash_text_url`,`touch_limit`,`touch_range`,`touch_threshold` FROM `JalvaZoInfoTable` WHERE `deviceId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one ? per key, separated by commas. Three keys give IN (?,?,?),
    // and the next line adds the closing parenthesis.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    // The argument count given here and the placeholder count both come from _inputSize, so every
    // placeholder has an argument slot.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order, which does not matter for IN. A null key
    // binds NULL, which matches no row, so that key keeps its null value.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is read directly, without a copy. The finally block below closes it on every
    // exit, including the early return when the key column is missing.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // The key column is looked up by name with getColumnIndex, which returns -1 instead of
      // throwing. On -1 the method returns and leaves every value in the map null. All the other
      // columns are read by fixed position.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "deviceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose id is not in the map are skipped. If two rows share an id, the second put
        // replaces the first DeviceInfo.
        if (_map.containsKey(_tmpKey)) {
          final String _tmpDeviceId = _cursor.isNull(0) ? null : _cursor.getString(0);
          // Each nested group is built only when at least one of its columns is non-NULL, so a
          // group whose columns are all NULL becomes null rather than an empty object. For
          // example, a row with columns 19, 20 and 21 all NULL gets a null battery, while the rest
          // of its DeviceInfo is still filled.
          final DeviceGuiStatusIndicators _tmpGuiIndicators;
          // The GUI indicator group has a single column, so it exists exactly when column 1 holds
          // a value.
          if (!_cursor.isNull(1)) {
            _tmpGuiIndicators = new DeviceGuiStatusIndicators();
            // The stored integer becomes a Boolean in three ways: NULL gives null, 0 gives false,
            // and any other value, such as 1 or 2, gives true. Every nullable flag in this method
            // follows the same mapping.
            final Integer _tmpWifiConnection = _cursor.isNull(1) ? null : _cursor.getInt(1);
            _tmpGuiIndicators.setWifiConnection(_tmpWifiConnection == null ? null : _tmpWifiConnection != 0);
          } else {
            _tmpGuiIndicators = null;
          }
          final DeviceInfoInfo _tmpInfo;
          // DeviceInfoInfo is null only when every column from 2 to 18 is NULL, including the
          // three update columns. A single non-NULL field anywhere in that range creates it.
          if (_cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6)
              && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10)
              && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14)
              && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18)) {
            _tmpInfo = null;
          } else {
            final DeviceInfoInfo.UpdateAvailable _tmpUpdateAvailable;
            // The update entry depends on columns 16 to 18 alone, so DeviceInfoInfo can exist with
            // a null UpdateAvailable when no update data was stored.
            if (_cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18)) {
              _tmpUpdateAvailable = null;
            } else {
              _tmpUpdateAvailable = new DeviceInfoInfo.UpdateAvailable();
              _tmpUpdateAvailable.setVersion(_cursor.isNull(16) ? null : _cursor.getString(16));
              _tmpUpdateAvailable.setStatus(_cursor.isNull(17) ? null : _cursor.getString(17));
              _tmpUpdateAvailable.setDownloadUrl(_cursor.isNull(18) ? null : _cursor.getString(18));
            }
            _tmpInfo = new DeviceInfoInfo();
            _tmpInfo.setPowerSource(_cursor.isNull(2) ? null : _cursor.getString(2));
            _tmpInfo.setRemoteId(_cursor.isNull(3) ? null : _cursor.getString(3));
            _tmpInfo.setDeviceSN(_cursor.isNull(4) ? null : _cursor.getString(4));
            _tmpInfo.setDeviceName(_cursor.isNull(5) ? null : _cursor.getString(5));
            _tmpInfo.setKernelVersion(_cursor.isNull(6) ? null : _cursor.getString(6));
            _tmpInfo.setUbootVersion(_cursor.isNull(7) ? null : _cursor.getString(7));
            _tmpInfo.setBspVersion(_cursor.isNull(8) ? null : _cursor.getString(8));
            _tmpInfo.setMode(_cursor.isNull(9) ? null : _cursor.getString(9));
            _tmpInfo.setModel(_cursor.isNull(10) ? null : _cursor.getString(10));
            _tmpInfo.setSwVersion(_cursor.isNull(11) ? null : _cursor.getString(11));
            _tmpInfo.setLocale(_cursor.isNull(12) ? null : _cursor.getString(12));
            // features and both capability sets are JSON text decoded by JsonConverter. A NULL
            // column passes null into the decoder, and whatever the decoder returns is what gets
            // set.
            final String _tmpFeatures = _cursor.isNull(13) ? null : _cursor.getString(13);
            _tmpInfo.setFeatures(JsonConverter.INSTANCE.deviceFeaturesFromJson(_tmpFeatures));
            _tmpInfo.setSoftwareCapabilities(JsonConverter.INSTANCE.softwareCapabilitiesFromJson(_cursor.isNull(14) ? null : _cursor.getString(14)));
            _tmpInfo.setHardwareCapabilities(JsonConverter.INSTANCE.hardwareCapabilitiesFromJson(_cursor.isNull(15) ? null : _cursor.getString(15)));
            _tmpInfo.setUpdateAvailable(_tmpUpdateAvailable);
          }
          final DeviceInfoBattery _tmpBattery;
          // The battery exists when any of columns 19 to 21 holds a value. available is a nullable
          // flag, level an integer, and state text.
          if (_cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21)) {
            _tmpBattery = null;
          } else {
            _tmpBattery = new DeviceInfoBattery();
            final Integer _tmpBatteryAvailable = _cursor.isNull(19) ? null : _cursor.getInt(19);
            _tmpBattery.setAvailable(_tmpBatteryAvailable == null ? null : _tmpBatteryAvailable != 0);
            _tmpBattery.setLevel(_cursor.getInt(20));
            _tmpBattery.setState(_cursor.isNull(21) ? null : _cursor.getString(21));
          }
          final DeviceInfoDisplay _tmpDisplay;
          // The display test spans columns 22 to 32. A row that holds only a text title at 29
          // therefore still gets a DeviceInfoDisplay, with null brightness, auto brightness and
          // screen state.
          if (_cursor.isNull(22) && _cursor.isNull(23) && _cursor.isNull(24) && _cursor.isNull(25)
              && _cursor.isNull(26) && _cursor.isNull(27) && _cursor.isNull(28) && _cursor.isNull(29)
              && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32)) {
            _tmpDisplay = null;
          } else {
            // The three sub-objects are checked on their own column ranges: limit on 25 and 26,
            // range on 27 and 28, text on 29 to 32. Each one is null when its range is all NULL,
            // even inside a display that exists.
            final DeviceInfoDisplayBrightnessLimit _tmpBrightnessLimit;
            if (_cursor.isNull(25) && _cursor.isNull(26)) {
              _tmpBrightnessLimit = null;
            } else {
              _tmpBrightnessLimit = new DeviceInfoDisplayBrightnessLimit();
              _tmpBrightnessLimit.setMinBrightness(_cursor.isNull(25) ? null : Integer.valueOf(_cursor.getInt(25)));
              _tmpBrightnessLimit.setMaxBrightness(_cursor.isNull(26) ? null : Integer.valueOf(_cursor.getInt(26)));
            }
            final DeviceInfoDisplayBrightnessRange _tmpBrightnessRange;
            if (_cursor.isNull(27) && _cursor.isNull(28)) {
              _tmpBrightnessRange = null;
            } else {
              _tmpBrightnessRange = new DeviceInfoDisplayBrightnessRange();
              _tmpBrightnessRange.setMin(_cursor.isNull(27) ? null : Integer.valueOf(_cursor.getInt(27)));
              _tmpBrightnessRange.setMax(_cursor.isNull(28) ? null : Integer.valueOf(_cursor.getInt(28)));
            }
            final DeviceInfoDisplayText _tmpText;
            if (_cursor.isNull(29) && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32)) {
              _tmpText = null;
            } else {
              _tmpText = new DeviceInfoDisplayText();
              _tmpText.setTitle(_cursor.isNull(29) ? null : _cursor.getString(29));
              _tmpText.setScrollType(_cursor.isNull(30) ? null : _cursor.getString(30));
              final Integer _tmpSupportsSpeedChange = _cursor.isNull(31) ? null : _cursor.getInt(31);
              _tmpText.setSupportsSpeedChange(_tmpSupportsSpeedChange == null ? null : _tmpSupportsSpeedChange != 0);
              // The scroll speed is read as a float and boxed, so it stays null for a NULL column.
              _tmpText.setScrollSpeed(_cursor.isNull(32) ? null : Float.valueOf(_cursor.getFloat(32)));
            }
            _tmpDisplay = new DeviceInfoDisplay();
            _tmpDisplay.setBrightness(_cursor.isNull(22) ? null : Integer.valueOf(_cursor.getInt(22)));
            final Integer _tmpAutoBrightness = _cursor.isNull(23) ? null : _cursor.getInt(23);
            _tmpDisplay.setAutoBrightness(_tmpAutoBrightness == null ? null : _tmpAutoBrightness != 0);
            final Integer _tmpDisplayScreenOn = _cursor.isNull(24) ? null : _cursor.getInt(24);
            _tmpDisplay.setScreenOn(_tmpDisplayScreenOn == null ? null : _tmpDisplayScreenOn != 0);
            _tmpDisplay.setBrightnessLimit(_tmpBrightnessLimit);
            _tmpDisplay.setBrightnessRange(_tmpBrightnessRange);
            _tmpDisplay.setText(_tmpText);
          }
          final DeviceInfoScreensaver _tmpScreensaver;
          // The screensaver exists when any of columns 33 to 35 has a value. Its modes column is
          // JSON text that stringObjectMapFromJson decodes into a map.
          if (_cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35)) {
            _tmpScreensaver = null;
          } else {
            _tmpScreensaver = new DeviceInfoScreensaver();
            _tmpScreensaver.setEnabled(_cursor.getInt(33) != 0);
            _tmpScreensaver.setWidget(_cursor.isNull(34) ? null : _cursor.getString(34));
            final String _tmpModes = _cursor.isNull(35) ? null : _cursor.getString(35);
            _tmpScreensaver.setModes(JsonConverter.INSTANCE.stringObjectMapFromJson(_tmpModes));
          }
          final DeviceInfoAudio _tmpAudio;
          // Audio spans columns 36 to 40. The volume limit uses 37 and 38 and the volume range
          // uses 39 and 40, and each is built only when one of its two columns holds a value.
          if (_cursor.isNull(36) && _cursor.isNull(37) && _cursor.isNull(38) && _cursor.isNull(39)
              && _cursor.isNull(40)) {
            _tmpAudio = null;
          } else {
            final DeviceInfoAudioVolumeLimit _tmpVolumeLimit;
            if (_cursor.isNull(37) && _cursor.isNull(38)) {
              _tmpVolumeLimit = null;
            } else {
              _tmpVolumeLimit = new DeviceInfoAudioVolumeLimit();
              _tmpVolumeLimit.setLimitMin(_cursor.getInt(37));
              _tmpVolumeLimit.setLimitMax(_cursor.getInt(38));
            }
            final DeviceInfoAudioVolumeRange _tmpVolumeRange;
            if (_cursor.isNull(39) && _cursor.isNull(40)) {
              _tmpVolumeRange = null;
            } else {
              _tmpVolumeRange = new DeviceInfoAudioVolumeRange();
              _tmpVolumeRange.setVolumeMin(_cursor.getInt(39));
              _tmpVolumeRange.setVolumeMax(_cursor.getInt(40));
            }
            _tmpAudio = new DeviceInfoAudio();
            _tmpAudio.setVolume(_cursor.getInt(36));
            _tmpAudio.setVolumeLimit(_tmpVolumeLimit);
            _tmpAudio.setVolumeRange(_tmpVolumeRange);
          }
          final DeviceInfoWifi _tmpWifi;
          // Wifi is the widest group, columns 41 to 55. The WPA enterprise credentials at 54 and
          // 55 form their own nested object, which is null when both columns are NULL.
          if (_cursor.isNull(41) && _cursor.isNull(42) && _cursor.isNull(43) && _cursor.isNull(44)
              && _cursor.isNull(45) && _cursor.isNull(46) && _cursor.isNull(47) && _cursor.isNull(48)
              && _cursor.isNull(49) && _cursor.isNull(50) && _cursor.isNull(51) && _cursor.isNull(52)
              && _cursor.isNull(53) && _cursor.isNull(54) && _cursor.isNull(55)) {
            _tmpWifi = null;
          } else {
            final DeviceInfoWifi.WPAEnterprise _tmpWpaEnterprise;
            if (_cursor.isNull(54) && _cursor.isNull(55)) {
              _tmpWpaEnterprise = null;
            } else {
              _tmpWpaEnterprise = new DeviceInfoWifi.WPAEnterprise();
              _tmpWpaEnterprise.setUsername(_cursor.isNull(54) ? null : _cursor.getString(54));
              _tmpWpaEnterprise.setPassword(_cursor.isNull(55) ? null : _cursor.getString(55));
            }
            _tmpWifi = new DeviceInfoWifi();
            final Integer _tmpWifiAvailable = _cursor.isNull(41) ? null : _cursor.getInt(41);
            _tmpWifi.setAvailable(_tmpWifiAvailable == null ? null : _tmpWifiAvailable != 0);
            final Integer _tmpWifiHidden = _cursor.isNull(42) ? null : _cursor.getInt(42);
            _tmpWifi.setHidden(_tmpWifiHidden == null ? null : _tmpWifiHidden != 0);
            final Integer _tmpWifiActive = _cursor.isNull(43) ? null : _cursor.getInt(43);
            _tmpWifi.setActive(_tmpWifiActive == null ? null : _tmpWifiActive != 0);
            _tmpWifi.setMode(_cursor.isNull(44) ? null : _cursor.getString(44));
            _tmpWifi.setEssid(_cursor.isNull(45) ? null : _cursor.getString(45));
            _tmpWifi.setPassword(_cursor.isNull(46) ? null : _cursor.getString(46));
            _tmpWifi.setEncryption(_cursor.isNull(47) ? null : _cursor.getString(47));
            _tmpWifi.setAddress(_cursor.isNull(48) ? null : _cursor.getString(48));
            _tmpWifi.setIp(_cursor.isNull(49) ? null : _cursor.getString(49));
            _tmpWifi.setMask(_cursor.isNull(50) ? null : _cursor.getString(50));
            _tmpWifi.setRouter(_cursor.isNull(51) ? null : _cursor.getString(51));
            final String _tmpDns = _cursor.isNull(52) ? null : _cursor.getString(52);
            // dns is stored as JSON text and decoded into a list by stringsFromJson.
            _tmpWifi.setDns(JsonConverter.INSTANCE.stringsFromJson(_tmpDns));
            // strength stays null for a NULL column, while the flags above keep the three-state
            // Boolean mapping.
            _tmpWifi.setStrength(_cursor.isNull(53) ? null : Integer.valueOf(_cursor.getInt(53)));
            _tmpWifi.setWpaEnterprise(_tmpWpaEnterprise);
          }
          final DeviceInfoBluetooth _tmpBluetooth;
          // Bluetooth spans columns 56 to 63. Its low-energy part, 61 to 63, is built only when at
          // least one of those three flags is stored.
          if (_cursor.isNull(56) && _cursor.isNull(57) && _cursor.isNull(58) && _cursor.isNull(59)
              && _cursor.isNull(60) && _cursor.isNull(61) && _cursor.isNull(62) && _cursor.isNull(63)) {
            _tmpBluetooth = null;
          } else {
            final DeviceInfoBluetooth.DeviceInfoBLE _tmpLowEnergy;
            if (_cursor.isNull(61) && _cursor.isNull(62) && _cursor.isNull(63)) {
              _tmpLowEnergy = null;
            } else {
              _tmpLowEnergy = new DeviceInfoBluetooth.DeviceInfoBLE();
              final Integer _tmpBleActive = _cursor.isNull(61) ? null : _cursor.getInt(61);
              _tmpLowEnergy.setActive(_tmpBleActive == null ? null : _tmpBleActive != 0);
              final Integer _tmpBleAdvertising = _cursor.isNull(62) ? null : _cursor.getInt(62);
              _tmpLowEnergy.setAdvertising(_tmpBleAdvertising == null ? null : _tmpBleAdvertising != 0);
              final Integer _tmpBleConnectable = _cursor.isNull(63) ? null : _cursor.getInt(63);
              _tmpLowEnergy.setConnectable(_tmpBleConnectable == null ? null : _tmpBleConnectable != 0);
            }
            _tmpBluetooth = new DeviceInfoBluetooth();
            final Integer _tmpBluetoothAvailable = _cursor.isNull(56) ? null : _cursor.getInt(56);
            _tmpBluetooth.setAvailable(_tmpBluetoothAvailable == null ? null : _tmpBluetoothAvailable != 0);
            _tmpBluetooth.setAddress(_cursor.isNull(57) ? null : _cursor.getString(57));
            _tmpBluetooth.setName(_cursor.isNull(58) ? null : _cursor.getString(58));
            final Integer _tmpBluetoothActive = _cursor.isNull(59) ? null : _cursor.getInt(59);
            _tmpBluetooth.setActive(_tmpBluetoothActive == null ? null : _tmpBluetoothActive != 0);
            final Integer _tmpDiscoverable = _cursor.isNull(60) ? null : _cursor.getInt(60);
            _tmpBluetooth.setDiscoverable(_tmpDiscoverable == null ? null : _tmpDiscoverable != 0);
            _tmpBluetooth.setLowEnergy(_tmpLowEnergy);
          }
          final DeviceInfoMemory _tmpMemory;
          // Memory sizes are read with getLong over columns 64 to 67, so values above the int
          // range are kept whole.
          if (_cursor.isNull(64) && _cursor.isNull(65) && _cursor.isNull(66) && _cursor.isNull(67)) {
            _tmpMemory = null;
          } else {
            _tmpMemory = new DeviceInfoMemory();
            _tmpMemory.setTotalRam(_cursor.getLong(64));
            _tmpMemory.setTotalFlash(_cursor.getLong(65));
            _tmpMemory.setFreeRam(_cursor.getLong(66));
            _tmpMemory.setFreeFlash(_cursor.getLong(67));
          }
          final DeviceInfoClock _tmpClock;
          // The clock fields, columns 68 to 70, are all kept as text.
          if (_cursor.isNull(68) && _cursor.isNull(69) && _cursor.isNull(70)) {
            _tmpClock = null;
          } else {
            _tmpClock = new DeviceInfoClock();
            _tmpClock.setTimeZone(_cursor.isNull(68) ? null : _cursor.getString(68));
            _tmpClock.setMode(_cursor.isNull(69) ? null : _cursor.getString(69));
            _tmpClock.setTimeUtc(_cursor.isNull(70) ? null : _cursor.getString(70));
          }
          final DevicePrivacy _tmpPrivacy;
          // Privacy spans columns 71 to 78. The stats and crash agreements use the same
          // PrivacyAgreement type over different ranges, 73 to 75 and 76 to 78, and each is null
          // when its own range is all NULL.
          if (_cursor.isNull(71) && _cursor.isNull(72) && _cursor.isNull(73) && _cursor.isNull(74)
              && _cursor.isNull(75) && _cursor.isNull(76) && _cursor.isNull(77) && _cursor.isNull(78)) {
            _tmpPrivacy = null;
          } else {
            final DevicePrivacy.PrivacyAgreement _tmpStatsAgreement;
            if (_cursor.isNull(73) && _cursor.isNull(74) && _cursor.isNull(75)) {
              _tmpStatsAgreement = null;
            } else {
              _tmpStatsAgreement = new DevicePrivacy.PrivacyAgreement();
              _tmpStatsAgreement.setConfirmedVersion(_cursor.isNull(73) ? null : Integer.valueOf(_cursor.getInt(73)));
              _tmpStatsAgreement.setCurrentVersion(_cursor.isNull(74) ? null : Integer.valueOf(_cursor.getInt(74)));
              _tmpStatsAgreement.setTextUrl(_cursor.isNull(75) ? null : _cursor.getString(75));
            }
            final DevicePrivacy.PrivacyAgreement _tmpCrashAgreement;
            if (_cursor.isNull(76) && _cursor.isNull(77) && _cursor.isNull(78)) {
              _tmpCrashAgreement = null;
            } else {
              _tmpCrashAgreement = new DevicePrivacy.PrivacyAgreement();
              _tmpCrashAgreement.setConfirmedVersion(_cursor.isNull(76) ? null : Integer.valueOf(_cursor.getInt(76)));
              _tmpCrashAgreement.setCurrentVersion(_cursor.isNull(77) ? null : Integer.valueOf(_cursor.getInt(77)));
              _tmpCrashAgreement.setTextUrl(_cursor.isNull(78) ? null : _cursor.getString(78));
            }
            _tmpPrivacy = new DevicePrivacy();
            final Integer _tmpAutoSendCrash = _cursor.isNull(71) ? null : _cursor.getInt(71);
            _tmpPrivacy.setAutoSendCrash(_tmpAutoSendCrash == null ? null : _tmpAutoSendCrash != 0);
            final Integer _tmpAllowSendStats = _cursor.isNull(72) ? null : _cursor.getInt(72);
            _tmpPrivacy.setAllowSendStats(_tmpAllowSendStats == null ? null : _tmpAllowSendStats != 0);
            _tmpPrivacy.setStatsAgreement(_tmpStatsAgreement);
            _tmpPrivacy.setCrashAgreement(_tmpCrashAgreement);
          }
          final DeviceTouch _tmpTouch;
          // Touch data is built through the DeviceTouch constructor rather than through setters.
          // Columns 79 and 80 are both decoded by touchLimitFromJson into DeviceTouch.Limit
          // values, and column 81 gives the threshold.
          if (_cursor.isNull(79) && _cursor.isNull(80) && _cursor.isNull(81)) {
            _tmpTouch = null;
          } else {
            final String _tmpTouchLimitValue = _cursor.isNull(79) ? null : _cursor.getString(79);
            final DeviceTouch.Limit _tmpTouchLimit = JsonConverter.INSTANCE.touchLimitFromJson(_tmpTouchLimitValue);
            final DeviceTouch.Limit _tmpTouchRange = JsonConverter.INSTANCE.touchLimitFromJson(_cursor.isNull(80) ? null : _cursor.getString(80));
            final int _tmpTouchThreshold = _cursor.getInt(81);
            _tmpTouch = new DeviceTouch(_tmpTouchLimit, _tmpTouchRange, _tmpTouchThreshold);
          }
          // The new DeviceInfo replaces the null placeholder for this key. Its deviceId is read
          // from column 0 with an isNull test, the same column that gave _tmpKey.
          _map.put(_tmpKey, new DeviceInfo(_tmpDeviceId, _tmpGuiIndicators, _tmpInfo, _tmpBattery, _tmpDisplay,
              _tmpScreensaver, _tmpAudio, _tmpWifi, _tmpBluetooth, _tmpMemory, _tmpClock, _tmpPrivacy, _tmpTouch));
        }
      }
    } finally {
      // Closes the cursor even when building one of the groups throws.
      _cursor.close();
    }
  }

  /**
   * Returns an empty list. Every conversion in this class calls JsonConverter.INSTANCE directly,
   * so no type converter class is declared for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Lets the default setDeviceStatus body from DeviceDao run with this instance; it adds no logic of
   * its own.
   */
  private Object updateStatusInTransaction(String deviceId, DeviceStatus status, kotlin.coroutines.Continuation continuation) {
    // The continuation comes from the withTransaction block in setDeviceStatus, so the default
    // body runs, and suspends, inside that open transaction.
    return DeviceDao.DefaultImpls.setDeviceStatus(this, deviceId, status, continuation);
  }

  /**
   * Suspend write. CoroutinesRoom.execute with inTransaction true runs the callable on Room's
   * transaction executor and resumes $completion with Unit once it returns. Every single-column
   * setter below has the same shape.
   */
  @Override
  public Object updateSoftwareVersion(final String deviceId, final String version,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Writes software_version in JalvaZoDeviceTable, not info_software_version in
        // JalvaZoInfoTable. A null version writes NULL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSoftwareVersion.acquire();
        // Arguments are bound in placeholder order: the new value at 1, and the device id for the
        // WHERE clause at 2.
        int _argIndex = 1;
        if (version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, version);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        // The statement is bound before the transaction opens; binding only fills in the compiled
        // statement and runs no SQL. A null deviceId binds NULL, matches no row, and the update
        // changes nothing.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran, which happens only after
          // executeUpdateDelete returned. If the update threw, the write rolls back. release comes
          // last, so the shared statement is handed back whatever happened.
          db.endTransaction();
          __preparedStmtOfUpdateSoftwareVersion.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads every row whatever is_mine holds, with no joins, so image_path, panels_count, brightness
   * and is_screen_on come from the device table's own columns. Returns an empty list when the
   * table is empty.
   */
  @Override
  public Object getAllDevices(kotlin.coroutines.Continuation $completion) {
    final String _sql = "SELECT * FROM JalvaZoDeviceTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false: this is a plain read on Room's query executor, with no transaction
    // around it.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<JalvaZoDeviceEntity>>() {
      @Override
      public List<JalvaZoDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // getColumnIndexOrThrow resolves each column by name once per run, before the row loop.
          // It throws IllegalArgumentException if a column the entity needs is missing from the
          // result.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online_status");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "setup");
          final int _cursorIndexOfWifiConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wifi_configured");
          final int _cursorIndexOfCloudSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud_synced");
          final int _cursorIndexOfShapeRecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shape_recognized");
          final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "software_version");
          final int _cursorIndexOfFirmwareUpdateRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_update_required");
          final int _cursorIndexOfFirmwareUpgrading = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_upgrading");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfDeviceAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "device_access");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHardwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_revision");
          final int _cursorIndexOfWifiAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "master_key");
          final int _cursorIndexOfLayoutImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfPanelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "panels_count");
          final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
          final int _cursorIndexOfScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_screen_on");
          final int _cursorIndexOfDeviceShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_device_shared");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display_mode");
          final int _cursorIndexOfInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "in_sync");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mine");
          final int _cursorIndexOfIsCounterfeit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_counterfeit");
          // Sized to the row count, so the list does not grow during the loop.
          final List<JalvaZoDeviceEntity> _result = new ArrayList<JalvaZoDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JalvaZoDeviceEntity _item;
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpCloudId;
            if (_cursor.isNull(_cursorIndexOfCloudId)) {
              _tmpCloudId = null;
            } else {
              _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpOnline;
            final int _tmp;
            // online_status maps onto a primitive boolean: any non-zero integer, such as 1 or 2,
            // reads as true, and 0 reads as false.
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final boolean _tmpConfigured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConfigured);
            _tmpConfigured = _tmp_1 != 0;
            final boolean _tmpIsWifiConfigured;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWifiConfigured);
            _tmpIsWifiConfigured = _tmp_2 != 0;
            final boolean _tmpIsCloudSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCloudSynced);
            _tmpIsCloudSynced = _tmp_3 != 0;
            // Nullable flags keep three states on the way back: NULL gives null, 0 gives false and
            // anything else gives true. This mirrors how the adapters bind them.
            final Boolean _tmpShapeRecognized;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShapeRecognized)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShapeRecognized);
            }
            _tmpShapeRecognized = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpSoftwareVersion;
            if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
              _tmpSoftwareVersion = null;
            } else {
              _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
            }
            final boolean _tmpFirmwareUpgradeRequired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFirmwareUpdateRequired);
            _tmpFirmwareUpgradeRequired = _tmp_5 != 0;
            final boolean _tmpFirmwareUpgrading;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFirmwareUpgrading);
            _tmpFirmwareUpgrading = _tmp_6 != 0;
            final DeviceBootMode _tmpMode;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMode);
            }
            // The stored boot mode name goes back through bootModeFromName, and a NULL column
            // passes null into it.
            _tmpMode = JsonConverter.INSTANCE.bootModeFromName(_tmp_7);
            final DeviceAccessMode _tmpDeviceAccess;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceAccess)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceAccess);
            }
            _tmpDeviceAccess = JsonConverter.INSTANCE.deviceAccessModeFromName(_tmp_8);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHardwareRevision;
            if (_cursor.isNull(_cursorIndexOfHardwareRevision)) {
              _tmpHardwareRevision = null;
            } else {
              _tmpHardwareRevision = _cursor.getString(_cursorIndexOfHardwareRevision);
            }
            final WifiAccessMode _tmpWifiAccess;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfWifiAccess)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWifiAccess);
            }
            _tmpWifiAccess = JsonConverter.INSTANCE.wifiAccessModeFromName(_tmp_9);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final MasterKey _tmpMasterKey;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMasterKey)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMasterKey);
            }
            // decryptSecret rebuilds the MasterKey from the stored text. Every write in this class
            // stores encryptSecret output in this column.
            _tmpMasterKey = JsonConverter.INSTANCE.decryptSecret(_tmp_10);
            final String _tmpLayoutImagePath;
            if (_cursor.isNull(_cursorIndexOfLayoutImagePath)) {
              _tmpLayoutImagePath = null;
            } else {
              _tmpLayoutImagePath = _cursor.getString(_cursorIndexOfLayoutImagePath);
            }
            final Integer _tmpPanelsCount;
            if (_cursor.isNull(_cursorIndexOfPanelsCount)) {
              _tmpPanelsCount = null;
            } else {
              _tmpPanelsCount = _cursor.getInt(_cursorIndexOfPanelsCount);
            }
            final Integer _tmpBrightness;
            if (_cursor.isNull(_cursorIndexOfBrightness)) {
              _tmpBrightness = null;
            } else {
              _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
            }
            final Boolean _tmpScreenOn;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfScreenOn)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfScreenOn);
            }
            _tmpScreenOn = _tmp_11 == null ? null : _tmp_11 != 0;
            final boolean _tmpDeviceShared;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDeviceShared);
            _tmpDeviceShared = _tmp_12 != 0;
            final String _tmpDeviceMode;
            if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
              _tmpDeviceMode = null;
            } else {
              _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
            }
            final Boolean _tmpInSync;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfInSync)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfInSync);
            }
            _tmpInSync = _tmp_13 == null ? null : _tmp_13 != 0;
            final Boolean _tmpIsMine;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsMine)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsMine);
            }
            _tmpIsMine = _tmp_14 == null ? null : _tmp_14 != 0;
            final boolean _tmpIsCounterfeit;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsCounterfeit);
            _tmpIsCounterfeit = _tmp_15 != 0;
            // The constructor takes the 28 values in the same order as the columns of the INSERT,
            // from deviceId to is_counterfeit.
            _item = new JalvaZoDeviceEntity(_tmpDeviceId,_tmpCloudId,_tmpName,_tmpOnline,_tmpSsid,_tmpConfigured,_tmpIsWifiConfigured,_tmpIsCloudSynced,_tmpShapeRecognized,_tmpSoftwareVersion,_tmpFirmwareUpgradeRequired,_tmpFirmwareUpgrading,_tmpMode,_tmpDeviceAccess,_tmpModel,_tmpHardwareRevision,_tmpWifiAccess,_tmpIp,_tmpMasterKey,_tmpLayoutImagePath,_tmpPanelsCount,_tmpBrightness,_tmpScreenOn,_tmpDeviceShared,_tmpDeviceMode,_tmpInSync,_tmpIsMine,_tmpIsCounterfeit);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so release() is called on the statement right after the cursor is
          // closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns LiveData for one device joined with its layout and info rows, and null while no device
   * row has that id. The query re-runs after any committed change to one of the three watched
   * tables, so writes through the setters in this class reach observers.
   */
  @Override
  public LiveData<JalvaZoDeviceEntity> observeDevice(final String deviceId) {
    // The LEFT JOINs keep the device row even when it has no layout or info row; the joined
    // columns then come back NULL. The joined image_path, panels_count and brightness share names
    // with the device table's own columns, and the lookups below go by name, not by table.
    final String _sql = "SELECT JalvaZoDeviceTable.*, \n        JalvaZoSkyLayoutTable.image_path, \n        JalvaZoSkyLayoutTable.panels_count,\n        JalvaZoInfoTable.display_screen_on as isScreenOn, \n        JalvaZoInfoTable.display_brightness as brightness\n        FROM JalvaZoDeviceTable\n        LEFT JOIN JalvaZoSkyLayoutTable ON JalvaZoDeviceTable.deviceId = JalvaZoSkyLayoutTable.deviceId\n        LEFT JOIN JalvaZoInfoTable ON JalvaZoDeviceTable.deviceId = JalvaZoInfoTable.deviceId\n        WHERE JalvaZoDeviceTable.deviceId=?";
    // Bound once here and reused by every run of call(), so the id stays the same for the life of
    // this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The table names decide which writes trigger a new query. false means call() is not wrapped
    // in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"JalvaZoDeviceTable",
        "JalvaZoSkyLayoutTable",
        "JalvaZoInfoTable"}, false, new Callable<JalvaZoDeviceEntity>() {
      @Override
      public JalvaZoDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online_status");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "setup");
          final int _cursorIndexOfWifiConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wifi_configured");
          final int _cursorIndexOfCloudSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud_synced");
          final int _cursorIndexOfShapeRecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shape_recognized");
          final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "software_version");
          final int _cursorIndexOfFirmwareUpdateRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_update_required");
          final int _cursorIndexOfFirmwareUpgrading = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_upgrading");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfDeviceAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "device_access");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHardwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_revision");
          final int _cursorIndexOfWifiAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "master_key");
          final int _cursorIndexOfLayoutImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfPanelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "panels_count");
          final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
          final int _cursorIndexOfScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_screen_on");
          final int _cursorIndexOfDeviceShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_device_shared");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display_mode");
          final int _cursorIndexOfInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "in_sync");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mine");
          final int _cursorIndexOfIsCounterfeit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_counterfeit");
          final JalvaZoDeviceEntity _result;
          // Only the first row is mapped. An empty result gives null, which the LiveData passes on
          // to its observers.
          if(_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpCloudId;
            if (_cursor.isNull(_cursorIndexOfCloudId)) {
              _tmpCloudId = null;
            } else {
              _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpOnline;
            final int _tmp;
            // The mapping is the same as in getAllDevices: primitive flags are non-zero tests,
            // nullable flags keep NULL, and enum names and the master key go back through
            // JsonConverter.
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final boolean _tmpConfigured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConfigured);
            _tmpConfigured = _tmp_1 != 0;
            final boolean _tmpIsWifiConfigured;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWifiConfigured);
            _tmpIsWifiConfigured = _tmp_2 != 0;
            final boolean _tmpIsCloudSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCloudSynced);
            _tmpIsCloudSynced = _tmp_3 != 0;
            final Boolean _tmpShapeRecognized;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShapeRecognized)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShapeRecognized);
            }
            _tmpShapeRecognized = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpSoftwareVersion;
            if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
              _tmpSoftwareVersion = null;
            } else {
              _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
            }
            final boolean _tmpFirmwareUpgradeRequired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFirmwareUpdateRequired);
            _tmpFirmwareUpgradeRequired = _tmp_5 != 0;
            final boolean _tmpFirmwareUpgrading;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFirmwareUpgrading);
            _tmpFirmwareUpgrading = _tmp_6 != 0;
            final DeviceBootMode _tmpMode;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMode);
            }
            _tmpMode = JsonConverter.INSTANCE.bootModeFromName(_tmp_7);
            final DeviceAccessMode _tmpDeviceAccess;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceAccess)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceAccess);
            }
            _tmpDeviceAccess = JsonConverter.INSTANCE.deviceAccessModeFromName(_tmp_8);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHardwareRevision;
            if (_cursor.isNull(_cursorIndexOfHardwareRevision)) {
              _tmpHardwareRevision = null;
            } else {
              _tmpHardwareRevision = _cursor.getString(_cursorIndexOfHardwareRevision);
            }
            final WifiAccessMode _tmpWifiAccess;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfWifiAccess)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWifiAccess);
            }
            _tmpWifiAccess = JsonConverter.INSTANCE.wifiAccessModeFromName(_tmp_9);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final MasterKey _tmpMasterKey;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMasterKey)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMasterKey);
            }
            _tmpMasterKey = JsonConverter.INSTANCE.decryptSecret(_tmp_10);
            final String _tmpLayoutImagePath;
            if (_cursor.isNull(_cursorIndexOfLayoutImagePath)) {
              _tmpLayoutImagePath = null;
            } else {
              _tmpLayoutImagePath = _cursor.getString(_cursorIndexOfLayoutImagePath);
            }
            final Integer _tmpPanelsCount;
            if (_cursor.isNull(_cursorIndexOfPanelsCount)) {
              _tmpPanelsCount = null;
            } else {
              _tmpPanelsCount = _cursor.getInt(_cursorIndexOfPanelsCount);
            }
            final Integer _tmpBrightness;
            if (_cursor.isNull(_cursorIndexOfBrightness)) {
              _tmpBrightness = null;
            } else {
              _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
            }
            final Boolean _tmpScreenOn;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfScreenOn)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfScreenOn);
            }
            _tmpScreenOn = _tmp_11 == null ? null : _tmp_11 != 0;
            final boolean _tmpDeviceShared;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDeviceShared);
            _tmpDeviceShared = _tmp_12 != 0;
            final String _tmpDeviceMode;
            if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
              _tmpDeviceMode = null;
            } else {
              _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
            }
            final Boolean _tmpInSync;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfInSync)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfInSync);
            }
            _tmpInSync = _tmp_13 == null ? null : _tmp_13 != 0;
            final Boolean _tmpIsMine;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsMine)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsMine);
            }
            _tmpIsMine = _tmp_14 == null ? null : _tmp_14 != 0;
            final boolean _tmpIsCounterfeit;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsCounterfeit);
            _tmpIsCounterfeit = _tmp_15 != 0;
            // Built with the same 28-argument order as the other read paths. Joined values reach
            // it only through the column names looked up above.
            _result = new JalvaZoDeviceEntity(_tmpDeviceId,_tmpCloudId,_tmpName,_tmpOnline,_tmpSsid,_tmpConfigured,_tmpIsWifiConfigured,_tmpIsCloudSynced,_tmpShapeRecognized,_tmpSoftwareVersion,_tmpFirmwareUpgradeRequired,_tmpFirmwareUpgrading,_tmpMode,_tmpDeviceAccess,_tmpModel,_tmpHardwareRevision,_tmpWifiAccess,_tmpIp,_tmpMasterKey,_tmpLayoutImagePath,_tmpPanelsCount,_tmpBrightness,_tmpScreenOn,_tmpDeviceShared,_tmpDeviceMode,_tmpInSync,_tmpIsMine,_tmpIsCounterfeit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() can run many times for one LiveData, so its finally block closes only the cursor.
      // The statement's release() call is left to finalize. The one-shot queries, by contrast, call it
      // right after their single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the device with that id together with its DeviceInfo, or null when no device row
   * matches. The select also takes wifi_essid and info_software_version from the info table under
   * the names ssid and software_version, alongside the device table's own columns with those
   * names.
   */
  @Override
  public Object getDeviceWithFullInfo(final String deviceId,
      kotlin.coroutines.Continuation $completion) {
    // LEFT JOIN keeps the device even when JalvaZoInfoTable has no row for it. That is why the
    // DeviceInfo lookup further down can come back null.
    final String _sql = "SELECT JalvaZoDeviceTable.*,\n        JalvaZoSkyLayoutTable.image_path,\n        JalvaZoSkyLayoutTable.panels_count,\n        JalvaZoInfoTable.display_screen_on as isScreenOn,\n        JalvaZoInfoTable.display_brightness as brightness,\n        JalvaZoInfoTable.wifi_essid as ssid,\n        JalvaZoInfoTable.info_software_version as software_version\n        FROM JalvaZoDeviceTable\n        LEFT JOIN JalvaZoSkyLayoutTable ON JalvaZoDeviceTable.deviceId = JalvaZoSkyLayoutTable.deviceId\n        LEFT JOIN JalvaZoInfoTable ON JalvaZoDeviceTable.deviceId = JalvaZoInfoTable.deviceId\n        WHERE JalvaZoDeviceTable.deviceId=?";
    // The query has one argument, the id in the WHERE clause. A null id binds NULL, matches
    // nothing, and the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is true, and call() also opens its own transaction, so the device query and
    // the info query in fetchDeviceInfos read the same committed state.
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<JalvaZoDeviceWithFullInfo>() {
      @Override
      public JalvaZoDeviceWithFullInfo call() throws Exception {
        db.beginTransaction();
        try {
          // maybeCopy is true here. The cursor is walked twice: once to collect ids, and once to
          // build the result.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online_status");
            final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
            final int _cursorIndexOfConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "setup");
            final int _cursorIndexOfWifiConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wifi_configured");
            final int _cursorIndexOfCloudSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud_synced");
            final int _cursorIndexOfShapeRecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shape_recognized");
            final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "software_version");
            final int _cursorIndexOfFirmwareUpdateRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_update_required");
            final int _cursorIndexOfFirmwareUpgrading = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_upgrading");
            final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
            final int _cursorIndexOfDeviceAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "device_access");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfHardwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_revision");
            final int _cursorIndexOfWifiAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
            final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            final int _cursorIndexOfMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "master_key");
            final int _cursorIndexOfLayoutImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
            final int _cursorIndexOfPanelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "panels_count");
            final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
            final int _cursorIndexOfScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_screen_on");
            final int _cursorIndexOfDeviceShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_device_shared");
            final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display_mode");
            final int _cursorIndexOfInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "in_sync");
            final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mine");
            final int _cursorIndexOfIsCounterfeit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_counterfeit");
            // All deviceIds are gathered first so the info rows come from one IN query, not one
            // query per device row. Each key starts mapped to null and stays null if
            // JalvaZoInfoTable has no row for it. The device is then returned with a null
            // DeviceInfo instead of being dropped.
            final androidx.collection.ArrayMap<String, DeviceInfo> _collectionDeviceInfos = new androidx.collection.ArrayMap<String, DeviceInfo>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // The key is read with getString. A null id becomes a null key, which ArrayMap
              // accepts and which fetchDeviceInfos binds as NULL.
              _tmpKey = _cursor.getString(_cursorIndexOfDeviceId);
              _collectionDeviceInfos.put(_tmpKey, null);
            }
            // Rewinds to before the first row after the key pass, so the next move starts from the
            // top.
            _cursor.moveToPosition(-1);
            // The second query runs on the same connection inside the open transaction and fills
            // the map in place before any entity is built.
            DeviceDaoImpl.this.fetchDeviceInfos(_collectionDeviceInfos);
            final JalvaZoDeviceWithFullInfo _result;
            // Only the first row becomes a result, and an empty cursor returns null.
            if (_cursor.moveToFirst()) {
              final JalvaZoDeviceEntity _tmpDevice;
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpCloudId;
              if (_cursor.isNull(_cursorIndexOfCloudId)) {
                _tmpCloudId = null;
              } else {
                _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final boolean _tmpOnline;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfOnline);
              _tmpOnline = _tmp != 0;
              final String _tmpSsid;
              if (_cursor.isNull(_cursorIndexOfSsid)) {
                _tmpSsid = null;
              } else {
                _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
              }
              final boolean _tmpConfigured;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfConfigured);
              _tmpConfigured = _tmp_1 != 0;
              final boolean _tmpIsWifiConfigured;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWifiConfigured);
              _tmpIsWifiConfigured = _tmp_2 != 0;
              final boolean _tmpIsCloudSynced;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCloudSynced);
              _tmpIsCloudSynced = _tmp_3 != 0;
              final Boolean _tmpShapeRecognized;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfShapeRecognized)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfShapeRecognized);
              }
              _tmpShapeRecognized = _tmp_4 == null ? null : _tmp_4 != 0;
              final String _tmpSoftwareVersion;
              if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
                _tmpSoftwareVersion = null;
              } else {
                _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
              }
              final boolean _tmpFirmwareUpgradeRequired;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfFirmwareUpdateRequired);
              _tmpFirmwareUpgradeRequired = _tmp_5 != 0;
              final boolean _tmpFirmwareUpgrading;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfFirmwareUpgrading);
              _tmpFirmwareUpgrading = _tmp_6 != 0;
              final DeviceBootMode _tmpMode;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMode)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMode);
              }
              _tmpMode = JsonConverter.INSTANCE.bootModeFromName(_tmp_7);
              final DeviceAccessMode _tmpDeviceAccess;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfDeviceAccess)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfDeviceAccess);
              }
              _tmpDeviceAccess = JsonConverter.INSTANCE.deviceAccessModeFromName(_tmp_8);
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
              }
              final String _tmpHardwareRevision;
              if (_cursor.isNull(_cursorIndexOfHardwareRevision)) {
                _tmpHardwareRevision = null;
              } else {
                _tmpHardwareRevision = _cursor.getString(_cursorIndexOfHardwareRevision);
              }
              final WifiAccessMode _tmpWifiAccess;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfWifiAccess)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfWifiAccess);
              }
              _tmpWifiAccess = JsonConverter.INSTANCE.wifiAccessModeFromName(_tmp_9);
              final String _tmpIp;
              if (_cursor.isNull(_cursorIndexOfIp)) {
                _tmpIp = null;
              } else {
                _tmpIp = _cursor.getString(_cursorIndexOfIp);
              }
              final MasterKey _tmpMasterKey;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfMasterKey)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfMasterKey);
              }
              // decryptSecret turns the stored text back into a MasterKey, as in the other read
              // paths.
              _tmpMasterKey = JsonConverter.INSTANCE.decryptSecret(_tmp_10);
              final String _tmpLayoutImagePath;
              if (_cursor.isNull(_cursorIndexOfLayoutImagePath)) {
                _tmpLayoutImagePath = null;
              } else {
                _tmpLayoutImagePath = _cursor.getString(_cursorIndexOfLayoutImagePath);
              }
              final Integer _tmpPanelsCount;
              if (_cursor.isNull(_cursorIndexOfPanelsCount)) {
                _tmpPanelsCount = null;
              } else {
                _tmpPanelsCount = _cursor.getInt(_cursorIndexOfPanelsCount);
              }
              final Integer _tmpBrightness;
              if (_cursor.isNull(_cursorIndexOfBrightness)) {
                _tmpBrightness = null;
              } else {
                _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
              }
              final Boolean _tmpScreenOn;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfScreenOn)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfScreenOn);
              }
              _tmpScreenOn = _tmp_11 == null ? null : _tmp_11 != 0;
              final boolean _tmpDeviceShared;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfDeviceShared);
              _tmpDeviceShared = _tmp_12 != 0;
              final String _tmpDeviceMode;
              if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
                _tmpDeviceMode = null;
              } else {
                _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
              }
              final Boolean _tmpInSync;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfInSync)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfInSync);
              }
              _tmpInSync = _tmp_13 == null ? null : _tmp_13 != 0;
              final Boolean _tmpIsMine;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIsMine)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsMine);
              }
              _tmpIsMine = _tmp_14 == null ? null : _tmp_14 != 0;
              final boolean _tmpIsCounterfeit;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfIsCounterfeit);
              _tmpIsCounterfeit = _tmp_15 != 0;
              _tmpDevice = new JalvaZoDeviceEntity(_tmpDeviceId,_tmpCloudId,_tmpName,_tmpOnline,_tmpSsid,_tmpConfigured,_tmpIsWifiConfigured,_tmpIsCloudSynced,_tmpShapeRecognized,_tmpSoftwareVersion,_tmpFirmwareUpgradeRequired,_tmpFirmwareUpgrading,_tmpMode,_tmpDeviceAccess,_tmpModel,_tmpHardwareRevision,_tmpWifiAccess,_tmpIp,_tmpMasterKey,_tmpLayoutImagePath,_tmpPanelsCount,_tmpBrightness,_tmpScreenOn,_tmpDeviceShared,_tmpDeviceMode,_tmpInSync,_tmpIsMine,_tmpIsCounterfeit);
              final DeviceInfo _tmpInfo;
              final String _tmpKey_1;
              // Reads the id again to fetch the DeviceInfo loaded for it. When there is no info
              // row the map holds null, and JalvaZoDeviceWithFullInfo gets a null info.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDeviceId);
              _tmpInfo = _collectionDeviceInfos.get(_tmpKey_1);
              _result = new JalvaZoDeviceWithFullInfo(_tmpDevice,_tmpInfo);
            } else {
              _result = null;
            }
            // This method writes nothing, so marking success only lets endTransaction finish
            // normally. An exception while mapping skips this line and the transaction ends
            // unsuccessfully.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This query runs once, so the statement is released right after its cursor closes,
            // while the transaction is still open.
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same mapping as getAllDevices, limited to rows whose is_mine equals 1. Rows where is_mine is 0
   * or NULL are not returned.
   */
  @Override
  public Object getAllDeviceRows(kotlin.coroutines.Continuation $completion) {
    final String _sql = "SELECT * FROM JalvaZoDeviceTable WHERE is_mine=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<JalvaZoDeviceEntity>>() {
      @Override
      public List<JalvaZoDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online_status");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "setup");
          final int _cursorIndexOfWifiConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wifi_configured");
          final int _cursorIndexOfCloudSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud_synced");
          final int _cursorIndexOfShapeRecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shape_recognized");
          final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "software_version");
          final int _cursorIndexOfFirmwareUpdateRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_update_required");
          final int _cursorIndexOfFirmwareUpgrading = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_upgrading");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfDeviceAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "device_access");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHardwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_revision");
          final int _cursorIndexOfWifiAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "master_key");
          final int _cursorIndexOfLayoutImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfPanelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "panels_count");
          final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
          final int _cursorIndexOfScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_screen_on");
          final int _cursorIndexOfDeviceShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_device_shared");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display_mode");
          final int _cursorIndexOfInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "in_sync");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mine");
          final int _cursorIndexOfIsCounterfeit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_counterfeit");
          final List<JalvaZoDeviceEntity> _result = new ArrayList<JalvaZoDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JalvaZoDeviceEntity _item;
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpCloudId;
            if (_cursor.isNull(_cursorIndexOfCloudId)) {
              _tmpCloudId = null;
            } else {
              _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final boolean _tmpConfigured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConfigured);
            _tmpConfigured = _tmp_1 != 0;
            final boolean _tmpIsWifiConfigured;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWifiConfigured);
            _tmpIsWifiConfigured = _tmp_2 != 0;
            final boolean _tmpIsCloudSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCloudSynced);
            _tmpIsCloudSynced = _tmp_3 != 0;
            final Boolean _tmpShapeRecognized;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShapeRecognized)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShapeRecognized);
            }
            _tmpShapeRecognized = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpSoftwareVersion;
            if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
              _tmpSoftwareVersion = null;
            } else {
              _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
            }
            final boolean _tmpFirmwareUpgradeRequired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFirmwareUpdateRequired);
            _tmpFirmwareUpgradeRequired = _tmp_5 != 0;
            final boolean _tmpFirmwareUpgrading;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFirmwareUpgrading);
            _tmpFirmwareUpgrading = _tmp_6 != 0;
            final DeviceBootMode _tmpMode;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMode);
            }
            _tmpMode = JsonConverter.INSTANCE.bootModeFromName(_tmp_7);
            final DeviceAccessMode _tmpDeviceAccess;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceAccess)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceAccess);
            }
            _tmpDeviceAccess = JsonConverter.INSTANCE.deviceAccessModeFromName(_tmp_8);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHardwareRevision;
            if (_cursor.isNull(_cursorIndexOfHardwareRevision)) {
              _tmpHardwareRevision = null;
            } else {
              _tmpHardwareRevision = _cursor.getString(_cursorIndexOfHardwareRevision);
            }
            final WifiAccessMode _tmpWifiAccess;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfWifiAccess)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWifiAccess);
            }
            _tmpWifiAccess = JsonConverter.INSTANCE.wifiAccessModeFromName(_tmp_9);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final MasterKey _tmpMasterKey;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMasterKey)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMasterKey);
            }
            // The stored master_key text is turned back into a MasterKey with decryptSecret.
            _tmpMasterKey = JsonConverter.INSTANCE.decryptSecret(_tmp_10);
            final String _tmpLayoutImagePath;
            if (_cursor.isNull(_cursorIndexOfLayoutImagePath)) {
              _tmpLayoutImagePath = null;
            } else {
              _tmpLayoutImagePath = _cursor.getString(_cursorIndexOfLayoutImagePath);
            }
            final Integer _tmpPanelsCount;
            if (_cursor.isNull(_cursorIndexOfPanelsCount)) {
              _tmpPanelsCount = null;
            } else {
              _tmpPanelsCount = _cursor.getInt(_cursorIndexOfPanelsCount);
            }
            final Integer _tmpBrightness;
            if (_cursor.isNull(_cursorIndexOfBrightness)) {
              _tmpBrightness = null;
            } else {
              _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
            }
            final Boolean _tmpScreenOn;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfScreenOn)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfScreenOn);
            }
            _tmpScreenOn = _tmp_11 == null ? null : _tmp_11 != 0;
            final boolean _tmpDeviceShared;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDeviceShared);
            _tmpDeviceShared = _tmp_12 != 0;
            final String _tmpDeviceMode;
            if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
              _tmpDeviceMode = null;
            } else {
              _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
            }
            final Boolean _tmpInSync;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfInSync)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfInSync);
            }
            _tmpInSync = _tmp_13 == null ? null : _tmp_13 != 0;
            final Boolean _tmpIsMine;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsMine)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsMine);
            }
            // Every row here passed is_mine=1, so _tmpIsMine is always true in this method.
            _tmpIsMine = _tmp_14 == null ? null : _tmp_14 != 0;
            final boolean _tmpIsCounterfeit;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsCounterfeit);
            _tmpIsCounterfeit = _tmp_15 != 0;
            // Built in the same argument order as in getAllDevices.
            _item = new JalvaZoDeviceEntity(_tmpDeviceId,_tmpCloudId,_tmpName,_tmpOnline,_tmpSsid,_tmpConfigured,_tmpIsWifiConfigured,_tmpIsCloudSynced,_tmpShapeRecognized,_tmpSoftwareVersion,_tmpFirmwareUpgradeRequired,_tmpFirmwareUpgrading,_tmpMode,_tmpDeviceAccess,_tmpModel,_tmpHardwareRevision,_tmpWifiAccess,_tmpIp,_tmpMasterKey,_tmpLayoutImagePath,_tmpPanelsCount,_tmpBrightness,_tmpScreenOn,_tmpDeviceShared,_tmpDeviceMode,_tmpInSync,_tmpIsMine,_tmpIsCounterfeit);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Stores the mode by name in the wifi column. A null mode, or a null from wifiAccessModeName,
   * stores NULL, and the read paths turn the name back with wifiAccessModeFromName.
   */
  @Override
  public Object setWifiAccessMode(final String deviceId, final WifiAccessMode wifiAccessMode,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWifi.acquire();
        int _argIndex = 1;
        final String _tmp;
        // The enum is converted to its stored name before the transaction opens, so a converter
        // failure leaves the database untouched.
        _tmp = JsonConverter.INSTANCE.wifiAccessModeName(wifiAccessMode);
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
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateWifi.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Runs the is_mine = 0 delete. No argument is bound, so the shared statement runs as acquired,
   * and rows whose is_mine is 1 or NULL stay.
   */
  @Override
  public Object clearDevices(kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotMine.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteNotMine.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes only ip for the row whose deviceId matches device. An id with no row changes nothing
   * and raises no error, since the count from handle is ignored.
   */
  @Override
  public Object updateDevice(final JalvaZoDeviceUpdate device,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __updateAdapterOfJalvaZoDeviceUpdate.handle(device);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the full-row UPDATE keyed by deviceId, not an INSERT. An existing row is overwritten in
   * all 28 columns, and when no row has that id nothing is written. replaceDevice is the method
   * that adds a missing row.
   */
  @Override
  public Object insertDevice(final JalvaZoDeviceEntity device,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __updateAdapterOfJalvaZoDeviceEntity.handle(device);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Executes the statement that sets online_status to 0 on every row. No row is removed, so
   * readers still see every device, now offline.
   */
  @Override
  public Object deleteAll(kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores online as 1 or 0 in online_status for one device. This is the same column that
   * deleteAll resets to 0 on every row.
   */
  @Override
  public Object setOnline(final String deviceId, final boolean online,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetOnline.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = online ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetOnline.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Upsert for a full entity. Both steps run in one transaction, so the update and a possible
   * insert commit or roll back together. For an id not yet stored, handle returns 0 and the INSERT
   * runs; any non-zero count skips the insert.
   */
  @Override
  public Object replaceDevice(final JalvaZoDeviceEntity device,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // An existing row is rewritten in full in place: INSERT OR REPLACE would delete it first,
          // and the delete cascades to its layout (panels_count), info and apps rows. A missing row is inserted.
          if (__updateAdapterOfJalvaZoDeviceEntity.handle(device) == 0) __insertionAdapterOfJalvaZoDeviceEntity.insert(device);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setWifiSsid(final String deviceId, final String ssid,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Writes ssid in JalvaZoDeviceTable, not wifi_essid in JalvaZoInfoTable. A null ssid
        // writes NULL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWifiSsid.acquire();
        int _argIndex = 1;
        if (ssid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ssid);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetWifiSsid.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Takes a primitive flag, so is_shape_recognized gets 1 or 0. The NULL state that the adapters
   * can store is reachable only by writing a whole entity.
   */
  @Override
  public Object setShapeRecognized(final String deviceId, final boolean shapeRecognized,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetShapeRecognized.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = shapeRecognized ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetShapeRecognized.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores deviceShared as 1 or 0 in is_device_shared for one device.
   */
  @Override
  public Object setDeviceShared(final String deviceId, final boolean deviceShared,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeviceShared.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = deviceShared ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetDeviceShared.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The configured flag is stored in the setup column as 1 or 0.
   */
  @Override
  public Object setDeviceConfigured(final String deviceId, final boolean configured,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetConfigured.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = configured ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetConfigured.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores the flag as 1 or 0 in is_wifi_configured. A null deviceId binds NULL and updates no
   * row.
   */
  @Override
  public Object setWifiConfigured(final String deviceId, final boolean configured,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWifiConfigured.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = configured ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetWifiConfigured.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow of every device joined with its layout and info rows. Each collection runs the
   * query, then runs it again after every committed change to one of the three watched tables. A
   * device with several matching layout or info rows appears once per combination, and one with
   * none appears with NULL join columns.
   */
  @Override
  public kotlinx.coroutines.flow.Flow observeDeviceFlow() {
    // The aliases put info_software_version, info_device_display_mode and display_screen_on under
    // the entity's names software_version, device_display_mode and is_screen_on. Each of those
    // names, like image_path and panels_count, therefore appears twice in the result, and the name
    // lookups below pick one.
    final String _sql = "SELECT JalvaZoDeviceTable.*, \n        JalvaZoSkyLayoutTable.image_path as image_path, \n        JalvaZoSkyLayoutTable.panels_count as panels_count,\n        JalvaZoInfoTable.display_screen_on as is_screen_on, \n        JalvaZoInfoTable.display_brightness as brightness,\n        JalvaZoInfoTable.info_software_version as software_version, \n        JalvaZoInfoTable.info_device_display_mode as device_display_mode\n        FROM JalvaZoDeviceTable \n        LEFT JOIN JalvaZoSkyLayoutTable ON JalvaZoDeviceTable.deviceId = JalvaZoSkyLayoutTable.deviceId \n        LEFT JOIN JalvaZoInfoTable ON JalvaZoDeviceTable.deviceId = JalvaZoInfoTable.deviceId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means call() runs outside a transaction. The array lists the tables whose invalidation
    // triggers a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[]{"JalvaZoDeviceTable",
        "JalvaZoSkyLayoutTable",
        "JalvaZoInfoTable"}, new Callable<List<JalvaZoDeviceEntity>>() {
      @Override
      public List<JalvaZoDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online_status");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "setup");
          final int _cursorIndexOfWifiConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wifi_configured");
          final int _cursorIndexOfCloudSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud_synced");
          final int _cursorIndexOfShapeRecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shape_recognized");
          final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "software_version");
          final int _cursorIndexOfFirmwareUpdateRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_update_required");
          final int _cursorIndexOfFirmwareUpgrading = CursorUtil.getColumnIndexOrThrow(_cursor, "is_firmware_upgrading");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfDeviceAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "device_access");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHardwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_revision");
          final int _cursorIndexOfWifiAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "master_key");
          final int _cursorIndexOfLayoutImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfPanelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "panels_count");
          final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
          final int _cursorIndexOfScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_screen_on");
          final int _cursorIndexOfDeviceShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_device_shared");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display_mode");
          final int _cursorIndexOfInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "in_sync");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mine");
          final int _cursorIndexOfIsCounterfeit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_counterfeit");
          // The list is rebuilt from scratch on every emission.
          final List<JalvaZoDeviceEntity> _result = new ArrayList<JalvaZoDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JalvaZoDeviceEntity _item;
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpCloudId;
            if (_cursor.isNull(_cursorIndexOfCloudId)) {
              _tmpCloudId = null;
            } else {
              _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final boolean _tmpConfigured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConfigured);
            _tmpConfigured = _tmp_1 != 0;
            final boolean _tmpIsWifiConfigured;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWifiConfigured);
            _tmpIsWifiConfigured = _tmp_2 != 0;
            final boolean _tmpIsCloudSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCloudSynced);
            _tmpIsCloudSynced = _tmp_3 != 0;
            final Boolean _tmpShapeRecognized;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShapeRecognized)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShapeRecognized);
            }
            _tmpShapeRecognized = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpSoftwareVersion;
            if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
              _tmpSoftwareVersion = null;
            } else {
              _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
            }
            final boolean _tmpFirmwareUpgradeRequired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFirmwareUpdateRequired);
            _tmpFirmwareUpgradeRequired = _tmp_5 != 0;
            final boolean _tmpFirmwareUpgrading;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFirmwareUpgrading);
            _tmpFirmwareUpgrading = _tmp_6 != 0;
            final DeviceBootMode _tmpMode;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMode);
            }
            _tmpMode = JsonConverter.INSTANCE.bootModeFromName(_tmp_7);
            final DeviceAccessMode _tmpDeviceAccess;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceAccess)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceAccess);
            }
            _tmpDeviceAccess = JsonConverter.INSTANCE.deviceAccessModeFromName(_tmp_8);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHardwareRevision;
            if (_cursor.isNull(_cursorIndexOfHardwareRevision)) {
              _tmpHardwareRevision = null;
            } else {
              _tmpHardwareRevision = _cursor.getString(_cursorIndexOfHardwareRevision);
            }
            final WifiAccessMode _tmpWifiAccess;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfWifiAccess)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWifiAccess);
            }
            _tmpWifiAccess = JsonConverter.INSTANCE.wifiAccessModeFromName(_tmp_9);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final MasterKey _tmpMasterKey;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMasterKey)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMasterKey);
            }
            // The master key column is decrypted with decryptSecret here as well, so every emitted
            // entity carries a MasterKey, not the stored text.
            _tmpMasterKey = JsonConverter.INSTANCE.decryptSecret(_tmp_10);
            final String _tmpLayoutImagePath;
            if (_cursor.isNull(_cursorIndexOfLayoutImagePath)) {
              _tmpLayoutImagePath = null;
            } else {
              _tmpLayoutImagePath = _cursor.getString(_cursorIndexOfLayoutImagePath);
            }
            final Integer _tmpPanelsCount;
            if (_cursor.isNull(_cursorIndexOfPanelsCount)) {
              _tmpPanelsCount = null;
            } else {
              _tmpPanelsCount = _cursor.getInt(_cursorIndexOfPanelsCount);
            }
            final Integer _tmpBrightness;
            if (_cursor.isNull(_cursorIndexOfBrightness)) {
              _tmpBrightness = null;
            } else {
              _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
            }
            final Boolean _tmpScreenOn;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfScreenOn)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfScreenOn);
            }
            _tmpScreenOn = _tmp_11 == null ? null : _tmp_11 != 0;
            final boolean _tmpDeviceShared;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDeviceShared);
            _tmpDeviceShared = _tmp_12 != 0;
            final String _tmpDeviceMode;
            if (_cursor.isNull(_cursorIndexOfDeviceMode)) {
              _tmpDeviceMode = null;
            } else {
              _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
            }
            final Boolean _tmpInSync;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfInSync)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfInSync);
            }
            _tmpInSync = _tmp_13 == null ? null : _tmp_13 != 0;
            final Boolean _tmpIsMine;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsMine)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsMine);
            }
            _tmpIsMine = _tmp_14 == null ? null : _tmp_14 != 0;
            final boolean _tmpIsCounterfeit;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsCounterfeit);
            _tmpIsCounterfeit = _tmp_15 != 0;
            // Each result row becomes one entity, so device rows repeated by the joins become
            // separate entities with the same deviceId.
            _item = new JalvaZoDeviceEntity(_tmpDeviceId,_tmpCloudId,_tmpName,_tmpOnline,_tmpSsid,_tmpConfigured,_tmpIsWifiConfigured,_tmpIsCloudSynced,_tmpShapeRecognized,_tmpSoftwareVersion,_tmpFirmwareUpgradeRequired,_tmpFirmwareUpgrading,_tmpMode,_tmpDeviceAccess,_tmpModel,_tmpHardwareRevision,_tmpWifiAccess,_tmpIp,_tmpMasterKey,_tmpLayoutImagePath,_tmpPanelsCount,_tmpBrightness,_tmpScreenOn,_tmpDeviceShared,_tmpDeviceMode,_tmpInSync,_tmpIsMine,_tmpIsCounterfeit);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeDevice, call() can run once per emission, so release() on the statement is deferred
      // to finalize instead of being called after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same statement and binding as setWifiAccessMode, so both calls store the mode name in
   * the wifi column.
   */
  @Override
  public Object setWifiMode(final String deviceId, final WifiAccessMode wifiAccessMode,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWifi.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = JsonConverter.INSTANCE.wifiAccessModeName(wifiAccessMode);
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
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateWifi.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores enabled as 1 or 0 in is_firmware_update_required, through the statement for that
   * column. No column named enabled is written.
   */
  @Override
  public Object setEnabled(final String deviceId, final boolean enabled,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFirmwareUpgradeRequired.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetFirmwareUpgradeRequired.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * withTransaction keeps one transaction open while the suspending default body runs, so whatever
   * it writes through this DAO commits together or rolls back together.
   */
  @Override
  public Object setDeviceStatus(final String deviceId, final DeviceStatus status, kotlin.coroutines.Continuation $completion) {
    // The work is the interface's default setDeviceStatus body, reached through the private helper
    // with this DAO as the receiver.
    return RoomDatabaseKt.withTransaction(db, continuation -> updateStatusInTransaction(deviceId, status, (kotlin.coroutines.Continuation) continuation), $completion);
  }

  /**
   * Stores the access mode by name in device_access. A null name stores NULL, and the read paths
   * turn the name back with deviceAccessModeFromName.
   */
  @Override
  public Object setDeviceAccessMode(final String deviceId, final DeviceAccessMode deviceAccessMode,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeviceAccessMode.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = JsonConverter.INSTANCE.deviceAccessModeName(deviceAccessMode);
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
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetDeviceAccessMode.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores the flag as 1 or 0 in is_firmware_upgrading.
   */
  @Override
  public Object setFirmwareUpgrading(final String deviceId, final boolean firmwareUpgrading,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFirmwareUpgrading.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = firmwareUpgrading ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetFirmwareUpgrading.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes is_cloud_synced, not in_sync: this method uses the cloud-synced statement, and
   * setInSync is the one that writes in_sync.
   */
  @Override
  public Object setInSyncWithCloud(final String deviceId, final boolean synced,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCloudSynced.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = synced ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetCloudSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes the discovered flag into in_sync, the same column setInSync writes, so whichever call
   * runs last decides the stored value.
   */
  @Override
  public Object setDeviceDiscovered(final String deviceId, final boolean discovered,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeviceDiscovered.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = discovered ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetDeviceDiscovered.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes the name column, and a null name stores NULL. The ssid column is not touched.
   */
  @Override
  public Object renameDevice(final String deviceId, final String name,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes hardware_revision as the given text, and a null version stores NULL.
   */
  @Override
  public Object setHardwareVersion(final String deviceId, final String hardwareVersion,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHardwareVersion.acquire();
        int _argIndex = 1;
        if (hardwareVersion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hardwareVersion);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetHardwareVersion.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Wraps the raw key in a MasterKey and passes it through encryptSecret before binding, so
   * master_key holds the same kind of text the adapters store. A null key skips the wrap, and what
   * encryptSecret returns for null decides between NULL and text.
   */
  @Override
  public Object setMasterKey(final String deviceId, final String masterKey, kotlin.coroutines.Continuation $completion) {
    return updateColumn(__preparedStmtOfUpdateMasterKey,
        JsonConverter.INSTANCE.encryptSecret(masterKey == null ? null : new MasterKey(masterKey)), deviceId, $completion);
  }

  /**
   * Delegates to updateColumn, where the address string takes the text branch. A null ip stores
   * NULL.
   */
  @Override
  public Object setIp(final String deviceId, final String ip, kotlin.coroutines.Continuation $completion) {
    return updateColumn(__preparedStmtOfUpdateIp, ip, deviceId, $completion);
  }

  /**
   * The boolean is boxed into a Boolean, so updateColumn takes its flag branch and stores 1 or 0
   * in in_sync.
   */
  @Override
  public Object setInSync(final String deviceId, final boolean inSync, kotlin.coroutines.Continuation $completion) {
    return updateColumn(__preparedStmtOfSetInSyncWithCloud, inSync, deviceId, $completion);
  }

  /** Runs one of the single-column updates: the value (null, a flag as 1/0, or text), then the device id. */
  private Object updateColumn(final SharedSQLiteStatement statement, final Object value, final String deviceId,
      kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one if another caller holds
        // it. The finally block hands it back.
        final SupportSQLiteStatement _stmt = statement.acquire();
        // The branch follows the runtime type of value. setInSync(id, true) takes the Boolean
        // branch and binds 1, setIp(id, ip) takes the text branch and binds that string, and a
        // null from encryptSecret binds NULL.
        if (value == null) {
          _stmt.bindNull(1);
        } else if (value instanceof Boolean) {
          _stmt.bindLong(1, (Boolean) value ? 1 : 0);
        } else {
          _stmt.bindString(1, value.toString());
        }
        // The id goes to position 2 for the WHERE clause. Each statement passed in from this class
        // takes the value first and the id second.
        _stmt.bindString(2, deviceId);
        // Binding happens before the transaction opens, so the transaction wraps only the execute.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran. release follows so that
          // the statement is returned even after a failed update.
          db.endTransaction();
          statement.release(_stmt);
        }
      }
    }, $completion);
  }
}
