/*
 * Implements the SQLite storage behind JalvaZoDatabase on top of Room, with six tables: a device
 * table, four tables tied to it by cascading foreign keys on the device id, and a separate search
 * record table. createOpenHelper() wires a RoomOpenHelper delegate whose callbacks create, drop,
 * open, migrate and check the schema. onOpen() turns on foreign keys and attaches the tracker
 * built in createInvalidationTracker() to each connection. clearAllTables() empties all six tables
 * in one transaction, and six getters each build one DAO on first use and cache it in a volatile
 * field for every later caller. The SQL in createAllTables(), the expected descriptions in
 * onValidateSchema(), the tracker's table list and the delete list in clearAllTables() must all
 * name the same tables.
 */
package com.jalvazo.platform.sky.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.device.dao.DeviceDao;
import app.device.dao.DeviceDaoImpl;
import app.device.db.DeviceInfoDao;
import app.device.db.DeviceInfoDaoImpl;
import app.layout.ScreenLayoutDao;
import app.layout.ScreenLayoutDaoImpl;
import app.mapper.DeviceAppEntityDao;
import app.mapper.JalvaZoAppDaoImpl;
import search.history.SearchRecordDao;
import search.history.SearchRecordDaoImpl;
import settings.db.DeviceSettingsDao;
import settings.db.DeviceSettingsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It creates and checks the schema for six tables and hands out one
 * lazily built DAO instance per DAO type. The unchecked warning is suppressed because the index
 * sets in onValidateSchema() are built as raw HashSet values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JalvaZoDatabase_Impl extends JalvaZoDatabase {
  // Holds the DeviceDao that getAppsDao() builds as DeviceDaoImpl on first call. It is volatile so
  // the unlocked first read in that getter sees a fully published instance.
  private volatile DeviceDao deviceDao;

  // Holds the DeviceInfoDao that getSkyLayoutDao() builds as DeviceInfoDaoImpl on first call.
  private volatile DeviceInfoDao layoutDao;

  // Holds the DeviceAppEntityDao that getDeviceDao() builds as JalvaZoAppDaoImpl on first call.
  private volatile DeviceAppEntityDao infoDao;

  // Holds the SearchRecordDao that getWidgetDao() builds as SearchRecordDaoImpl on first call.
  private volatile SearchRecordDao searchDao;

  // Holds the ScreenLayoutDao that getSettingsDao() builds as ScreenLayoutDaoImpl on first call.
  private volatile ScreenLayoutDao settingsDao;

  // Holds the DeviceSettingsDao that getInfoDao() builds as DeviceSettingsDaoImpl on first call.
  private volatile DeviceSettingsDao appsDao;

  // Builds the tracker that tells observers when tables change. It watches only the six table
  // names passed in, so a table added to createAllTables() but left out of this list would change
  // without any observer hearing of it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty and sized 0 because no table stands in for another and the schema has no
    // views. The tracker then maps each name straight to its own table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "JalvaZoDeviceTable",
        "JalvaZoInfoTable", "JalvaZoAppsTable", "JalvaZoSearchRecord", "JalvaZoSkyLayoutTable",
        "JalvaZoSettingsTable");
  }

  // Builds the SQLite helper for this database. The RoomOpenHelper created here wraps the delegate
  // below, and the helper calls back into the delegate when a store is created, opened or
  // upgraded. The number 5 is the schema version the delegate stands for.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Each anonymous-class method receives the open connection as SupportSQLiteDatabase and runs raw SQL through
    // execSQL().
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Room calls this on a store that has no tables yet. It also calls it after dropAllTables()
      // when it rebuilds the store destructively. IF NOT EXISTS on each statement lets a repeated
      // call pass over tables that are still present.
      @Override
      public void createAllTables(
          final SupportSQLiteDatabase _db) {
        // The statements in createAllTables() and the column descriptions in onValidateSchema() are two copies of one schema
        // and must be edited together. A column added only here makes a freshly created store fail
        // the check in onValidateSchema(). The four other tables reference deviceId here through foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JalvaZoDeviceTable` (`deviceId` TEXT NOT NULL, `cloud_id` TEXT, `name` TEXT NOT NULL, `online_status` INTEGER NOT NULL, `ssid` TEXT, `setup` INTEGER NOT NULL, `is_wifi_configured` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_shape_recognized` INTEGER, `software_version` TEXT, `is_firmware_update_required` INTEGER NOT NULL, `is_firmware_upgrading` INTEGER NOT NULL, `mode` TEXT NOT NULL, `device_access` TEXT NOT NULL, `model` TEXT NOT NULL, `hardware_revision` TEXT, `wifi` TEXT NOT NULL, `ip` TEXT NOT NULL, `master_key` TEXT, `image_path` TEXT, `panels_count` INTEGER, `brightness` INTEGER, `is_screen_on` INTEGER, `is_device_shared` INTEGER NOT NULL, `device_display_mode` TEXT, `in_sync` INTEGER, `is_mine` INTEGER, `is_counterfeit` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        // ON DELETE CASCADE means deleting a device row also deletes its info row. SQLite enforces
        // that only while foreign keys are on, which onOpen() turns on for each connection. deviceId is
        // both the primary key and the foreign key, so a device has at most one info row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JalvaZoInfoTable` (`deviceId` TEXT NOT NULL, `gui_indicators_wifi_connection` INTEGER, `info_power_source` TEXT, `info_remote_id` TEXT, `info_serial_number` TEXT, `info_device_name` TEXT, `info_kernel_version` TEXT, `info_uboot_version` TEXT, `info_bsp_version` TEXT, `info_device_display_mode` TEXT, `info_model` TEXT, `info_software_version` TEXT, `info_locale` TEXT, `info_features` TEXT, `info_software_capabilities` TEXT, `info_hardware_capabilities` TEXT, `info_update_available_version` TEXT, `info_update_available_status` TEXT, `info_update_available_download_url` TEXT, `battery_available` INTEGER, `battery_level` INTEGER, `battery_state` TEXT, `display_brightness` INTEGER, `display_auto_brightness` INTEGER, `display_screen_on` INTEGER, `display_bright_limit_min` INTEGER, `display_bright_limit_max` INTEGER, `display_brightness_range_min` INTEGER, `display_brightness_range_max` INTEGER, `display_text_title` TEXT, `display_text_scroll_type` TEXT, `display_text_supports_speed_change` INTEGER, `display_text_scroll_speed` REAL, `screensaver_enabled` INTEGER, `screensaver_widget` TEXT, `screensaver_modes` TEXT, `audio_volume` INTEGER, `audio_volume_limit_mLimitMin` INTEGER, `audio_volume_limit_mLimitMax` INTEGER, `audio_volume_range_mVolumeMin` INTEGER, `audio_volume_range_mVolumeMax` INTEGER, `wifi_available` INTEGER, `wifi_hidden` INTEGER, `wifi_active` INTEGER, `wifi_mode` TEXT, `wifi_essid` TEXT, `wifi_password` TEXT, `wifi_encryption` TEXT, `wifi_address` TEXT, `wifi_ip` TEXT, `wifi_mask` TEXT, `wifi_router` TEXT, `wifi_dns` TEXT, `wifi_strength` INTEGER, `wifi_wpaent_username` TEXT, `wifi_wpaent_password` TEXT, `bluetooth_available` INTEGER, `bluetooth_address` TEXT, `bluetooth_name` TEXT, `bluetooth_active` INTEGER, `bluetooth_discoverable` INTEGER, `bluetooth_ble_active` INTEGER, `bluetooth_ble_advertising` INTEGER, `bluetooth_ble_connectable` INTEGER, `memory_total_ram` INTEGER, `memory_total_flash` INTEGER, `memory_free_ram` INTEGER, `memory_free_flash` INTEGER, `clock_timezone` TEXT, `clock_mode` TEXT, `clock_time_utc` TEXT, `privacy_auto_send_crash` INTEGER, `privacy_allow_send_stats` INTEGER, `privacy_stats_confirmed_version` INTEGER, `privacy_stats_current_version` INTEGER, `privacy_stats_text_url` TEXT, `privacy_crash_confirmed_version` INTEGER, `privacy_crash_current_version` INTEGER, `privacy_crash_text_url` TEXT, `touch_limit` TEXT, `touch_range` TEXT, `touch_threshold` INTEGER, PRIMARY KEY(`deviceId`), FOREIGN KEY(`deviceId`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key allows one row per (device_id, package) pair, so a device can hold
        // many packages, but inserting the same pair twice conflicts. widgets defaults to the text
        // '[]', and onValidateSchema() repeats that default as "'[]'" including the quotes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JalvaZoAppsTable` (`device_id` TEXT NOT NULL, `package` TEXT NOT NULL, `preinstalled` INTEGER NOT NULL, `title` TEXT, `vendor` TEXT, `description` TEXT, `version` TEXT, `version_code` INTEGER NOT NULL, `build_number` TEXT, `icon` TEXT, `screenshots` TEXT, `settings_schema` TEXT, `settings_descriptor` TEXT, `settings_descriptor_rules` TEXT, `widget_install_limit` INTEGER NOT NULL, `widget_min_limit` INTEGER NOT NULL, `working_modes` TEXT, `type` TEXT, `supported` INTEGER, `widgets` TEXT DEFAULT '[]', `actions` TEXT, `has_web_settings` INTEGER NOT NULL, `update_available_version` TEXT, `update_available_versionCode` INTEGER, `web_settings_index` TEXT, PRIMARY KEY(`device_id`, `package`), FOREIGN KEY(`device_id`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // id has no NOT NULL, and onValidateSchema() records it with the not-null flag false. AUTOINCREMENT keeps
        // a deleted id from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JalvaZoSearchRecord` (`record` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // deviceId is both the primary key and the foreign key here. A device therefore has at
        // most one layout row, and the cascade removes that row when the device row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JalvaZoSkyLayoutTable` (`deviceId` TEXT NOT NULL, `layout` TEXT NOT NULL, `panels_count` INTEGER, `eTag` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` TEXT NOT NULL, `image_path` TEXT, `shape_match` INTEGER NOT NULL, `supported_screens` TEXT NOT NULL, PRIMARY KEY(`deviceId`), FOREIGN KEY(`deviceId`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is device_id alone and kind is not part of it. A device can hold one settings
        // row in total, so storing a second kind for the same device conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JalvaZoSettingsTable` (`device_id` TEXT NOT NULL, `kind` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `settings_descriptor` TEXT NOT NULL, PRIMARY KEY(`device_id`), FOREIGN KEY(`device_id`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Created with IF NOT EXISTS and written with INSERT OR REPLACE on the fixed id 42, so
        // running createAllTables() again rewrites one row instead of adding rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first string passed to RoomOpenHelper after the
        // delegate. When the store is opened, the value in room_master_table is compared with that
        // argument, so changing one without the other makes opening fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72cb7e580861ca0bc4698b840928e0e6')");
      }

      // Room uses this when it discards an existing store instead of migrating it. Callbacks learn
      // of it through onDestructiveMigration only after all six tables are gone.
      @Override
      public void dropAllTables(
          final SupportSQLiteDatabase _db) {
        // Drops only the six data tables. room_master_table is left in place, and createAllTables() overwrites
        // its row if it runs afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `JalvaZoDeviceTable`");
        _db.execSQL("DROP TABLE IF EXISTS `JalvaZoInfoTable`");
        _db.execSQL("DROP TABLE IF EXISTS `JalvaZoAppsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `JalvaZoSearchRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `JalvaZoSkyLayoutTable`");
        _db.execSQL("DROP TABLE IF EXISTS `JalvaZoSettingsTable`");
        // mCallbacks may be null, so every loop over it is guarded. The size is read once before looping.
        if (JalvaZoDatabase_Impl.this.mCallbacks != null) {
          final int _size = JalvaZoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each callback gets the same connection. By this point the data tables no longer
            // exist on it, and createAllTables() has not run again yet.
            JalvaZoDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room calls this after createAllTables() on a fresh store, so the tables already exist when
      // each callback runs.
      @Override
      public void onCreate(
          final SupportSQLiteDatabase _db) {
        // Forwards onCreate to each entry of mCallbacks with the same connection.
        if (JalvaZoDatabase_Impl.this.mCallbacks != null) {
          final int _size = JalvaZoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            JalvaZoDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(
          final SupportSQLiteDatabase _db) {
        JalvaZoDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection after foreign keys are on and before the
        // callbacks. onOpen callbacks therefore already run with tracking in place.
        JalvaZoDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (JalvaZoDatabase_Impl.this.mCallbacks != null) {
          final int _size = JalvaZoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            JalvaZoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Does nothing once migrations finish. Any work needed after a migration would go here.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Room calls this before it runs migrations. The call removes any FTS sync triggers found
        // on the connection before the migration steps change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of each table and compares it with what TableInfo.read reads from
      // the connection under the same name. The first mismatch returns false with both
      // descriptions in the message, and later tables are not checked. Only when all six match
      // does it return true with a null message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // The capacity 28 equals the number of columns put below. The map is keyed by column name,
        // so the order of the put calls does not matter when the map is compared.
        final HashMap<String, TableInfo.Column> _columnsJalvaZoDeviceTable = new HashMap<String, TableInfo.Column>(28);
        // The arguments are the column name, declared type, not-null flag, primary key position (0
        // when the column is not part of the key), default value text and creation source.
        // deviceId is the only key column, so its position is 1.
        _columnsJalvaZoDeviceTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
        // The not-null flag is false because cloud_id is declared TEXT without NOT NULL in
        // createAllTables(). Each flag must match its declaration, or the equality check below
        // fails.
        _columnsJalvaZoDeviceTable.put("cloud_id", new TableInfo.Column("cloud_id", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("online_status", new TableInfo.Column("online_status", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("setup", new TableInfo.Column("setup", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_wifi_configured", new TableInfo.Column("is_wifi_configured", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_cloud_synced", new TableInfo.Column("is_cloud_synced", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_shape_recognized", new TableInfo.Column("is_shape_recognized", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("software_version", new TableInfo.Column("software_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_firmware_update_required", new TableInfo.Column("is_firmware_update_required", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_firmware_upgrading", new TableInfo.Column("is_firmware_upgrading", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("device_access", new TableInfo.Column("device_access", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("hardware_revision", new TableInfo.Column("hardware_revision", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("wifi", new TableInfo.Column("wifi", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("ip", new TableInfo.Column("ip", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("master_key", new TableInfo.Column("master_key", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("panels_count", new TableInfo.Column("panels_count", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("brightness", new TableInfo.Column("brightness", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_screen_on", new TableInfo.Column("is_screen_on", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_device_shared", new TableInfo.Column("is_device_shared", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("device_display_mode", new TableInfo.Column("device_display_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("in_sync", new TableInfo.Column("in_sync", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_mine", new TableInfo.Column("is_mine", "INTEGER", false, 0, null, 1));
        // This is the 28th column, which matches the map capacity and the CREATE statement.
        _columnsJalvaZoDeviceTable.put("is_counterfeit", new TableInfo.Column("is_counterfeit", "INTEGER", true, 0, null, 1));
        // The device table references no other table, so it expects no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalvaZoDeviceTable = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set means the stored table is expected to carry no indexes. An index
        // created on this table without being listed here would make the check fail.
        final HashSet _indicesJalvaZoDeviceTable = new HashSet(0);
        final TableInfo _infoJalvaZoDeviceTable = new TableInfo("JalvaZoDeviceTable", _columnsJalvaZoDeviceTable, _foreignKeysJalvaZoDeviceTable, _indicesJalvaZoDeviceTable);
        // Reads the table's actual columns, foreign keys and indexes from the connection under the
        // given name.
        final TableInfo _existingJalvaZoDeviceTable = TableInfo.read(_db, "JalvaZoDeviceTable");
        // Equality compares the name, the column map, the foreign keys and the indexes. A single
        // differing type, not-null flag, key position or default on any column fails the whole
        // table.
        if (!_infoJalvaZoDeviceTable.equals(_existingJalvaZoDeviceTable)) {
          // Returning here stops the check, so the later tables are not examined. Room reports
          // this message, with the expected and found descriptions, as the reason opening failed.
          return new RoomOpenHelper.ValidationResult(false, "JalvaZoDeviceTable(com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceEntity).\n"
                  + " Expected:\n" + _infoJalvaZoDeviceTable + "\n"
                  + " Found:\n" + _existingJalvaZoDeviceTable);
        }
        // The capacity 82 equals the number of columns put below for the info table. Every column
        // except deviceId may be null.
        final HashMap<String, TableInfo.Column> _columnsJalvaZoInfoTable = new HashMap<String, TableInfo.Column>(82);
        _columnsJalvaZoInfoTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
        _columnsJalvaZoInfoTable.put("gui_indicators_wifi_connection", new TableInfo.Column("gui_indicators_wifi_connection", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_power_source", new TableInfo.Column("info_power_source", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_remote_id", new TableInfo.Column("info_remote_id", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_serial_number", new TableInfo.Column("info_serial_number", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_device_name", new TableInfo.Column("info_device_name", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_kernel_version", new TableInfo.Column("info_kernel_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_uboot_version", new TableInfo.Column("info_uboot_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_bsp_version", new TableInfo.Column("info_bsp_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_device_display_mode", new TableInfo.Column("info_device_display_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_model", new TableInfo.Column("info_model", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_software_version", new TableInfo.Column("info_software_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_locale", new TableInfo.Column("info_locale", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_features", new TableInfo.Column("info_features", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_software_capabilities", new TableInfo.Column("info_software_capabilities", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_hardware_capabilities", new TableInfo.Column("info_hardware_capabilities", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_update_available_version", new TableInfo.Column("info_update_available_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_update_available_status", new TableInfo.Column("info_update_available_status", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_update_available_download_url", new TableInfo.Column("info_update_available_download_url", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("battery_available", new TableInfo.Column("battery_available", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("battery_level", new TableInfo.Column("battery_level", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("battery_state", new TableInfo.Column("battery_state", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_brightness", new TableInfo.Column("display_brightness", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_auto_brightness", new TableInfo.Column("display_auto_brightness", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_screen_on", new TableInfo.Column("display_screen_on", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_bright_limit_min", new TableInfo.Column("display_bright_limit_min", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_bright_limit_max", new TableInfo.Column("display_bright_limit_max", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_brightness_range_min", new TableInfo.Column("display_brightness_range_min", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_brightness_range_max", new TableInfo.Column("display_brightness_range_max", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_text_title", new TableInfo.Column("display_text_title", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_text_scroll_type", new TableInfo.Column("display_text_scroll_type", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_text_supports_speed_change", new TableInfo.Column("display_text_supports_speed_change", "INTEGER", false, 0, null, 1));
        // This is the only REAL column in the whole schema. It has to stay REAL here and in the
        // CREATE statement together.
        _columnsJalvaZoInfoTable.put("display_text_scroll_speed", new TableInfo.Column("display_text_scroll_speed", "REAL", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("screensaver_enabled", new TableInfo.Column("screensaver_enabled", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("screensaver_widget", new TableInfo.Column("screensaver_widget", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("screensaver_modes", new TableInfo.Column("screensaver_modes", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume", new TableInfo.Column("audio_volume", "INTEGER", false, 0, null, 1));
        // Column names are compared exactly, including mixed case such as mLimitMin. Renaming one
        // only in the CREATE statement fails the check.
        _columnsJalvaZoInfoTable.put("audio_volume_limit_mLimitMin", new TableInfo.Column("audio_volume_limit_mLimitMin", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume_limit_mLimitMax", new TableInfo.Column("audio_volume_limit_mLimitMax", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume_range_mVolumeMin", new TableInfo.Column("audio_volume_range_mVolumeMin", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume_range_mVolumeMax", new TableInfo.Column("audio_volume_range_mVolumeMax", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_available", new TableInfo.Column("wifi_available", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_hidden", new TableInfo.Column("wifi_hidden", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_active", new TableInfo.Column("wifi_active", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_mode", new TableInfo.Column("wifi_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_essid", new TableInfo.Column("wifi_essid", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_password", new TableInfo.Column("wifi_password", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_encryption", new TableInfo.Column("wifi_encryption", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_address", new TableInfo.Column("wifi_address", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_ip", new TableInfo.Column("wifi_ip", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_mask", new TableInfo.Column("wifi_mask", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_router", new TableInfo.Column("wifi_router", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_dns", new TableInfo.Column("wifi_dns", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_strength", new TableInfo.Column("wifi_strength", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_wpaent_username", new TableInfo.Column("wifi_wpaent_username", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_wpaent_password", new TableInfo.Column("wifi_wpaent_password", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_available", new TableInfo.Column("bluetooth_available", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_address", new TableInfo.Column("bluetooth_address", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_name", new TableInfo.Column("bluetooth_name", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_active", new TableInfo.Column("bluetooth_active", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_discoverable", new TableInfo.Column("bluetooth_discoverable", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_ble_active", new TableInfo.Column("bluetooth_ble_active", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_ble_advertising", new TableInfo.Column("bluetooth_ble_advertising", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_ble_connectable", new TableInfo.Column("bluetooth_ble_connectable", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_total_ram", new TableInfo.Column("memory_total_ram", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_total_flash", new TableInfo.Column("memory_total_flash", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_free_ram", new TableInfo.Column("memory_free_ram", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_free_flash", new TableInfo.Column("memory_free_flash", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("clock_timezone", new TableInfo.Column("clock_timezone", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("clock_mode", new TableInfo.Column("clock_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("clock_time_utc", new TableInfo.Column("clock_time_utc", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_auto_send_crash", new TableInfo.Column("privacy_auto_send_crash", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_allow_send_stats", new TableInfo.Column("privacy_allow_send_stats", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_stats_confirmed_version", new TableInfo.Column("privacy_stats_confirmed_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_stats_current_version", new TableInfo.Column("privacy_stats_current_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_stats_text_url", new TableInfo.Column("privacy_stats_text_url", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_crash_confirmed_version", new TableInfo.Column("privacy_crash_confirmed_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_crash_current_version", new TableInfo.Column("privacy_crash_current_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_crash_text_url", new TableInfo.Column("privacy_crash_text_url", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("touch_limit", new TableInfo.Column("touch_limit", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("touch_range", new TableInfo.Column("touch_range", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("touch_threshold", new TableInfo.Column("touch_threshold", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalvaZoInfoTable = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. Here deviceId points at the device table's
        // deviceId with CASCADE on delete and NO ACTION on update, as in the CREATE statement.
        _foreignKeysJalvaZoInfoTable.add(new TableInfo.ForeignKey("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("deviceId"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoInfoTable = new HashSet(0);
        final TableInfo _infoJalvaZoInfoTable = new TableInfo("JalvaZoInfoTable", _columnsJalvaZoInfoTable, _foreignKeysJalvaZoInfoTable, _indicesJalvaZoInfoTable);
        final TableInfo _existingJalvaZoInfoTable = TableInfo.read(_db, "JalvaZoInfoTable");
        if (!_infoJalvaZoInfoTable.equals(_existingJalvaZoInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "JalvaZoInfoTable(com.jalvazo.platform.model.device.DeviceInfo).\n"
                  + " Expected:\n" + _infoJalvaZoInfoTable + "\n"
                  + " Found:\n" + _existingJalvaZoInfoTable);
        }
        // The capacity 25 equals the number of app columns put below.
        final HashMap<String, TableInfo.Column> _columnsJalvaZoAppsTable = new HashMap<String, TableInfo.Column>(25);
        // device_id has key position 1 and package has position 2, following PRIMARY
        // KEY(`device_id`, `package`). For example, the pair (d1, a) and the pair (d1, b) can
        // coexist, but a second (d1, a) conflicts.
        _columnsJalvaZoAppsTable.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, 1));
        _columnsJalvaZoAppsTable.put("package", new TableInfo.Column("package", "TEXT", true, 2, null, 1));
        _columnsJalvaZoAppsTable.put("preinstalled", new TableInfo.Column("preinstalled", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("vendor", new TableInfo.Column("vendor", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("build_number", new TableInfo.Column("build_number", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("screenshots", new TableInfo.Column("screenshots", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("settings_schema", new TableInfo.Column("settings_schema", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("settings_descriptor", new TableInfo.Column("settings_descriptor", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("settings_descriptor_rules", new TableInfo.Column("settings_descriptor_rules", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("widget_install_limit", new TableInfo.Column("widget_install_limit", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("widget_min_limit", new TableInfo.Column("widget_min_limit", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("working_modes", new TableInfo.Column("working_modes", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("supported", new TableInfo.Column("supported", "INTEGER", false, 0, null, 1));
        // The default is compared as the text '[]' including the single quotes, which is how
        // SQLite reports a quoted default. Writing it here as [] without quotes would fail the
        // check.
        _columnsJalvaZoAppsTable.put("widgets", new TableInfo.Column("widgets", "TEXT", false, 0, "'[]'", 1));
        _columnsJalvaZoAppsTable.put("actions", new TableInfo.Column("actions", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("has_web_settings", new TableInfo.Column("has_web_settings", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("update_available_version", new TableInfo.Column("update_available_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("update_available_versionCode", new TableInfo.Column("update_available_versionCode", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("web_settings_index", new TableInfo.Column("web_settings_index", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalvaZoAppsTable = new HashSet<TableInfo.ForeignKey>(1);
        // The local column is device_id while the referenced column is deviceId. The two lists are
        // matched by position, so the order of names in each list matters.
        _foreignKeysJalvaZoAppsTable.add(new TableInfo.ForeignKey("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoAppsTable = new HashSet(0);
        final TableInfo _infoJalvaZoAppsTable = new TableInfo("JalvaZoAppsTable", _columnsJalvaZoAppsTable, _foreignKeysJalvaZoAppsTable, _indicesJalvaZoAppsTable);
        final TableInfo _existingJalvaZoAppsTable = TableInfo.read(_db, "JalvaZoAppsTable");
        if (!_infoJalvaZoAppsTable.equals(_existingJalvaZoAppsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "JalvaZoAppsTable(com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity).\n"
                  + " Expected:\n" + _infoJalvaZoAppsTable + "\n"
                  + " Found:\n" + _existingJalvaZoAppsTable);
        }
        // There are two columns and no foreign keys, because search records are not tied to any
        // device and a device delete does not touch them.
        final HashMap<String, TableInfo.Column> _columnsJalvaZoSearchRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsJalvaZoSearchRecord.put("record", new TableInfo.Column("record", "TEXT", true, 0, null, 1));
        // id is key position 1 but not-null false. SQLite does not report NOT NULL for an INTEGER
        // PRIMARY KEY declared without it, so true here would never match the stored table.
        _columnsJalvaZoSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalvaZoSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesJalvaZoSearchRecord = new HashSet(0);
        final TableInfo _infoJalvaZoSearchRecord = new TableInfo("JalvaZoSearchRecord", _columnsJalvaZoSearchRecord, _foreignKeysJalvaZoSearchRecord, _indicesJalvaZoSearchRecord);
        final TableInfo _existingJalvaZoSearchRecord = TableInfo.read(_db, "JalvaZoSearchRecord");
        if (!_infoJalvaZoSearchRecord.equals(_existingJalvaZoSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "JalvaZoSearchRecord(com.jalvazo.platform.sky.model.SearchRecord).\n"
                  + " Expected:\n" + _infoJalvaZoSearchRecord + "\n"
                  + " Found:\n" + _existingJalvaZoSearchRecord);
        }
        // The capacity 10 equals the number of layout columns put below.
        final HashMap<String, TableInfo.Column> _columnsJalvaZoSkyLayoutTable = new HashMap<String, TableInfo.Column>(10);
        _columnsJalvaZoSkyLayoutTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("layout", new TableInfo.Column("layout", "TEXT", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("panels_count", new TableInfo.Column("panels_count", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("shape_match", new TableInfo.Column("shape_match", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("supported_screens", new TableInfo.Column("supported_screens", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalvaZoSkyLayoutTable = new HashSet<TableInfo.ForeignKey>(1);
        // The layout table cascades on device delete with the same action pair as the info table.
        _foreignKeysJalvaZoSkyLayoutTable.add(new TableInfo.ForeignKey("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("deviceId"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoSkyLayoutTable = new HashSet(0);
        final TableInfo _infoJalvaZoSkyLayoutTable = new TableInfo("JalvaZoSkyLayoutTable", _columnsJalvaZoSkyLayoutTable, _foreignKeysJalvaZoSkyLayoutTable, _indicesJalvaZoSkyLayoutTable);
        final TableInfo _existingJalvaZoSkyLayoutTable = TableInfo.read(_db, "JalvaZoSkyLayoutTable");
        if (!_infoJalvaZoSkyLayoutTable.equals(_existingJalvaZoSkyLayoutTable)) {
          return new RoomOpenHelper.ValidationResult(false, "JalvaZoSkyLayoutTable(com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity).\n"
                  + " Expected:\n" + _infoJalvaZoSkyLayoutTable + "\n"
                  + " Found:\n" + _existingJalvaZoSkyLayoutTable);
        }
        // The capacity 4 equals the number of settings columns, all of them not null.
        final HashMap<String, TableInfo.Column> _columnsJalvaZoSettingsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsJalvaZoSettingsTable.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, 1));
        _columnsJalvaZoSettingsTable.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
        _columnsJalvaZoSettingsTable.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSettingsTable.put("settings_descriptor", new TableInfo.Column("settings_descriptor", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalvaZoSettingsTable = new HashSet<TableInfo.ForeignKey>(1);
        // Cascading on device delete keeps settings rows from outliving their device, as long as
        // onOpen() has enabled foreign keys.
        _foreignKeysJalvaZoSettingsTable.add(new TableInfo.ForeignKey("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoSettingsTable = new HashSet(0);
        final TableInfo _infoJalvaZoSettingsTable = new TableInfo("JalvaZoSettingsTable", _columnsJalvaZoSettingsTable, _foreignKeysJalvaZoSettingsTable, _indicesJalvaZoSettingsTable);
        final TableInfo _existingJalvaZoSettingsTable = TableInfo.read(_db, "JalvaZoSettingsTable");
        if (!_infoJalvaZoSettingsTable.equals(_existingJalvaZoSettingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "JalvaZoSettingsTable(com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity).\n"
                  + " Expected:\n" + _infoJalvaZoSettingsTable + "\n"
                  + " Found:\n" + _existingJalvaZoSettingsTable);
        }
        // Reached only when all six tables matched. A null message goes with the true result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72cb7e580861ca0bc4698b840928e0e6", "8bed070fde9d202c05831a541f77d4f7");
    // The SQLite configuration carries the context, the database name from config and the
    // RoomOpenHelper as its callback. That callback is how the helper reaches the delegate methods
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in config decides which SQLite helper is built. This method only supplies the
    // configuration to it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row but keeps the tables, so the schema, the version and room_master_table stay
  // as they are.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes below do blocking disk work.
    super.assertNotMainThread();
    // Getting the writable connection may create or migrate the store first if it has not been
    // opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Child tables go first so no foreign key points at a removed device row.
    try {
      // Uses the base class's transaction methods so the deletes run as one unit together with the
      // base class's own bookkeeping.
      super.beginTransaction();
      for (String table : new String[] {"JalvaZoInfoTable", "JalvaZoAppsTable", "JalvaZoSkyLayoutTable",
          "JalvaZoSettingsTable", "JalvaZoSearchRecord", "JalvaZoDeviceTable"}) {
        // The table names come only from the fixed array above, never from callers. The DELETE
        // does not reset the AUTOINCREMENT counter, so search record ids keep rising after a
        // clear: if the last id was 7, the next insert gets 8.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Reached only when all six deletes succeed. If any DELETE throws, this is skipped and
      // endTransaction() rolls back every delete, leaving the tables as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // Returns three new Migration objects on each call. The autoMigrationSpecs map is not read.
  @Override
  public List<Migration> getAutoMigrations(final Map autoMigrationSpecs) {
    return Arrays.asList(new Migration2To3(), new Migration3To4(), new Migration4To5());
  }

  // Returns a new empty set on each call, so no spec class has to be supplied for the auto
  // migrations.
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  // Maps each DAO interface to the converter classes its implementation lists. An empty list means
  // the DAO needs no converters.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, DeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceInfoDao.class, DeviceInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAppEntityDao.class, JalvaZoAppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchRecordDao.class, SearchRecordDaoImpl.emptyList());
    _typeConvertersMap.put(ScreenLayoutDao.class, ScreenLayoutDaoImpl.emptyList());
    // SearchRecordDaoImpl and ScreenLayoutDaoImpl name their (empty) list emptyList().
    _typeConvertersMap.put(DeviceSettingsDao.class, DeviceSettingsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the DeviceAppEntityDao, built once as JalvaZoAppDaoImpl and cached in infoDao.
  // Double-checked locking keeps repeat calls free of the lock while still building a single
  // instance.
  @Override
  public DeviceAppEntityDao getDeviceDao() {
    // Fast path without taking the lock once the DAO exists. The field being volatile makes this
    // read safe.
    if (infoDao != null) {
      return infoDao;
    } else {
      synchronized(this) {
        // Checks again inside the lock, because two threads can both miss on the fast path. Only
        // the first one to get the lock builds the DAO, and the second returns that same instance.
        if(infoDao == null) {
          // The DAO is given this database, so its queries run through this class's connection and
          // tracker.
          infoDao = new JalvaZoAppDaoImpl(this);
        }
        return infoDao;
      }
    }
  }

  // Returns the DeviceInfoDao, built once as DeviceInfoDaoImpl and cached in layoutDao, using the
  // same double-checked locking on this instance as getDeviceDao().
  @Override
  public DeviceInfoDao getSkyLayoutDao() {
    if (layoutDao != null) {
      return layoutDao;
    } else {
      synchronized(this) {
        if(layoutDao == null) {
          layoutDao = new DeviceInfoDaoImpl(this);
        }
        return layoutDao;
      }
    }
  }

  // Returns the DeviceSettingsDao, built once as DeviceSettingsDaoImpl and cached in appsDao,
  // using the same locking pattern.
  @Override
  public DeviceSettingsDao getInfoDao() {
    if (appsDao != null) {
      return appsDao;
    } else {
      synchronized(this) {
        if(appsDao == null) {
          appsDao = new DeviceSettingsDaoImpl(this);
        }
        return appsDao;
      }
    }
  }

  // Returns the DeviceDao, built once as DeviceDaoImpl and cached in deviceDao, using the same
  // locking pattern.
  @Override
  public DeviceDao getAppsDao() {
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          deviceDao = new DeviceDaoImpl(this);
        }
        return deviceDao;
      }
    }
  }

  // Returns the SearchRecordDao, built once as SearchRecordDaoImpl and cached in searchDao, using
  // the same locking pattern.
  @Override
  public SearchRecordDao getWidgetDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new SearchRecordDaoImpl(this);
        }
        return searchDao;
      }
    }
  }

  // Returns the ScreenLayoutDao, built once as ScreenLayoutDaoImpl and cached in settingsDao. All
  // six getters lock on this same instance, so a first call to one briefly holds up a first call
  // to another.
  @Override
  public ScreenLayoutDao getSettingsDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new ScreenLayoutDaoImpl(this);
        }
        return settingsDao;
      }
    }
  }
}
