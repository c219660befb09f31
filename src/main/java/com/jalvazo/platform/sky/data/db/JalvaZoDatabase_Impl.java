package com.jalvazo.platform.sky.data.db;

import P0.q_2;
import P0.z_2;

import R0.e_2;

import T0.g_2;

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
 * sets in g() are built as raw HashSet values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JalvaZoDatabase_Impl extends JalvaZoDatabase {
  // All six DAO fields are volatile because the getters below use double-checked locking. Without
  // volatile, a thread taking the unlocked fast path could see a non-null reference before the
  // constructor's writes are visible.
  private volatile DeviceDao deviceDao;

  // The field names do not match their types. This one holds the DeviceInfoDao that
  // getSkyLayoutDao() returns, so find uses through the getters and the types, not the names.
  private volatile DeviceInfoDao layoutDao;

  // Holds the DeviceAppEntityDao that getDeviceDao() returns.
  private volatile DeviceAppEntityDao infoDao;

  // Holds the SearchRecordDao that getWidgetDao() returns.
  private volatile SearchRecordDao searchDao;

  // Holds the ScreenLayoutDao that getSettingsDao() returns.
  private volatile ScreenLayoutDao settingsDao;

  // Holds the DeviceSettingsDao that getInfoDao() returns.
  private volatile DeviceSettingsDao appsDao;

  @Override
  protected q_2 g() {
    // Both maps are empty because no table here has a shadow table and the schema defines no
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six table names must match the CREATE and DROP statements in the callback below. A
    // table added there but not listed here is left out of whatever this object is used for.
    return new q_2(this, _shadowTablesMap, _viewTables, "JalvaZoDeviceTable",
        "JalvaZoInfoTable", "JalvaZoAppsTable", "JalvaZoSearchRecord", "JalvaZoSkyLayoutTable",
        "JalvaZoSettingsTable");
  }

  @Override
  protected T0.h_2 h(final P0.h_2 config) {
    // Each anonymous-class method receives the open connection as g_2 and runs raw SQL through
    // L().
    final z_2 _openCallback = new z_2(config, new z_2.b_2(5) {
      @Override
      public void a(
          final g_2 _db) {
        // The statements in a() and the column descriptions in g() are two copies of one schema
        // and must be edited together. A column added only here makes a freshly created store fail
        // the check in g(). The four other tables reference deviceId here through foreign keys.
        _db.L("CREATE TABLE IF NOT EXISTS `JalvaZoDeviceTable` (`deviceId` TEXT NOT NULL, `cloud_id` TEXT, `name` TEXT NOT NULL, `online_status` INTEGER NOT NULL, `ssid` TEXT, `setup` INTEGER NOT NULL, `is_wifi_configured` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_shape_recognized` INTEGER, `software_version` TEXT, `is_firmware_update_required` INTEGER NOT NULL, `is_firmware_upgrading` INTEGER NOT NULL, `mode` TEXT NOT NULL, `device_access` TEXT NOT NULL, `model` TEXT NOT NULL, `hardware_revision` TEXT, `wifi` TEXT NOT NULL, `ip` TEXT NOT NULL, `master_key` TEXT, `image_path` TEXT, `panels_count` INTEGER, `brightness` INTEGER, `is_screen_on` INTEGER, `is_device_shared` INTEGER NOT NULL, `device_display_mode` TEXT, `in_sync` INTEGER, `is_mine` INTEGER, `is_counterfeit` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        // ON DELETE CASCADE means deleting a device row also deletes its info row. SQLite enforces
        // that only while foreign keys are on, which d() turns on for each connection. deviceId is
        // both the primary key and the foreign key, so a device has at most one info row.
        _db.L("CREATE TABLE IF NOT EXISTS `JalvaZoInfoTable` (`deviceId` TEXT NOT NULL, `gui_indicators_wifi_connection` INTEGER, `info_power_source` TEXT, `info_remote_id` TEXT, `info_serial_number` TEXT, `info_device_name` TEXT, `info_kernel_version` TEXT, `info_uboot_version` TEXT, `info_bsp_version` TEXT, `info_device_display_mode` TEXT, `info_model` TEXT, `info_software_version` TEXT, `info_locale` TEXT, `info_features` TEXT, `info_software_capabilities` TEXT, `info_hardware_capabilities` TEXT, `info_update_available_version` TEXT, `info_update_available_status` TEXT, `info_update_available_download_url` TEXT, `battery_available` INTEGER, `battery_level` INTEGER, `battery_state` TEXT, `display_brightness` INTEGER, `display_auto_brightness` INTEGER, `display_screen_on` INTEGER, `display_bright_limit_min` INTEGER, `display_bright_limit_max` INTEGER, `display_brightness_range_min` INTEGER, `display_brightness_range_max` INTEGER, `display_text_title` TEXT, `display_text_scroll_type` TEXT, `display_text_supports_speed_change` INTEGER, `display_text_scroll_speed` REAL, `screensaver_enabled` INTEGER, `screensaver_widget` TEXT, `screensaver_modes` TEXT, `audio_volume` INTEGER, `audio_volume_limit_mLimitMin` INTEGER, `audio_volume_limit_mLimitMax` INTEGER, `audio_volume_range_mVolumeMin` INTEGER, `audio_volume_range_mVolumeMax` INTEGER, `wifi_available` INTEGER, `wifi_hidden` INTEGER, `wifi_active` INTEGER, `wifi_mode` TEXT, `wifi_essid` TEXT, `wifi_password` TEXT, `wifi_encryption` TEXT, `wifi_address` TEXT, `wifi_ip` TEXT, `wifi_mask` TEXT, `wifi_router` TEXT, `wifi_dns` TEXT, `wifi_strength` INTEGER, `wifi_wpaent_username` TEXT, `wifi_wpaent_password` TEXT, `bluetooth_available` INTEGER, `bluetooth_address` TEXT, `bluetooth_name` TEXT, `bluetooth_active` INTEGER, `bluetooth_discoverable` INTEGER, `bluetooth_ble_active` INTEGER, `bluetooth_ble_advertising` INTEGER, `bluetooth_ble_connectable` INTEGER, `memory_total_ram` INTEGER, `memory_total_flash` INTEGER, `memory_free_ram` INTEGER, `memory_free_flash` INTEGER, `clock_timezone` TEXT, `clock_mode` TEXT, `clock_time_utc` TEXT, `privacy_auto_send_crash` INTEGER, `privacy_allow_send_stats` INTEGER, `privacy_stats_confirmed_version` INTEGER, `privacy_stats_current_version` INTEGER, `privacy_stats_text_url` TEXT, `privacy_crash_confirmed_version` INTEGER, `privacy_crash_current_version` INTEGER, `privacy_crash_text_url` TEXT, `touch_limit` TEXT, `touch_range` TEXT, `touch_threshold` INTEGER, PRIMARY KEY(`deviceId`), FOREIGN KEY(`deviceId`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key allows one row per (device_id, package) pair, so a device can hold
        // many packages, but inserting the same pair twice conflicts. widgets defaults to the text
        // '[]', and g() repeats that default as "'[]'" including the quotes.
        _db.L("CREATE TABLE IF NOT EXISTS `JalvaZoAppsTable` (`device_id` TEXT NOT NULL, `package` TEXT NOT NULL, `preinstalled` INTEGER NOT NULL, `title` TEXT, `vendor` TEXT, `description` TEXT, `version` TEXT, `version_code` INTEGER NOT NULL, `build_number` TEXT, `icon` TEXT, `screenshots` TEXT, `settings_schema` TEXT, `settings_descriptor` TEXT, `settings_descriptor_rules` TEXT, `widget_install_limit` INTEGER NOT NULL, `widget_min_limit` INTEGER NOT NULL, `working_modes` TEXT, `type` TEXT, `supported` INTEGER, `widgets` TEXT DEFAULT '[]', `actions` TEXT, `has_web_settings` INTEGER NOT NULL, `update_available_version` TEXT, `update_available_versionCode` INTEGER, `web_settings_index` TEXT, PRIMARY KEY(`device_id`, `package`), FOREIGN KEY(`device_id`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // id has no NOT NULL, and g() records it with the not-null flag false. AUTOINCREMENT keeps
        // a deleted id from being handed out again.
        _db.L("CREATE TABLE IF NOT EXISTS `JalvaZoSearchRecord` (`record` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Rows cascade away with their device. deviceId as the sole key allows only one layout per
        // device.
        _db.L("CREATE TABLE IF NOT EXISTS `JalvaZoSkyLayoutTable` (`deviceId` TEXT NOT NULL, `layout` TEXT NOT NULL, `panels_count` INTEGER, `eTag` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` TEXT NOT NULL, `image_path` TEXT, `shape_match` INTEGER NOT NULL, `supported_screens` TEXT NOT NULL, PRIMARY KEY(`deviceId`), FOREIGN KEY(`deviceId`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is device_id alone, so a device has one settings row whatever its kind or
        // version_code.
        _db.L("CREATE TABLE IF NOT EXISTS `JalvaZoSettingsTable` (`device_id` TEXT NOT NULL, `kind` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `settings_descriptor` TEXT NOT NULL, PRIMARY KEY(`device_id`), FOREIGN KEY(`device_id`) REFERENCES `JalvaZoDeviceTable`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Created with IF NOT EXISTS and written with INSERT OR REPLACE on the fixed id 42, so
        // running a() again rewrites one row instead of adding rows.
        _db.L("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string is the same literal as the first string passed after the callback. Keep
        // the two equal whenever either one is changed.
        _db.L("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72cb7e580861ca0bc4698b840928e0e6')");
      }

      @Override
      public void b(
          final g_2 _db) {
        // Drops only the six data tables. room_master_table is left in place, and a() overwrites
        // its row if it runs afterwards.
        _db.L("DROP TABLE IF EXISTS `JalvaZoDeviceTable`");
        _db.L("DROP TABLE IF EXISTS `JalvaZoInfoTable`");
        _db.L("DROP TABLE IF EXISTS `JalvaZoAppsTable`");
        _db.L("DROP TABLE IF EXISTS `JalvaZoSearchRecord`");
        _db.L("DROP TABLE IF EXISTS `JalvaZoSkyLayoutTable`");
        _db.L("DROP TABLE IF EXISTS `JalvaZoSettingsTable`");
        // h may be null, so every loop over it is guarded. The size is read once before looping.
        if (JalvaZoDatabase_Impl.this.h != null) {
          final int _size = JalvaZoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            JalvaZoDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(
          final g_2 _db) {
        // Forwards a() on each entry of h with the same connection.
        if (JalvaZoDatabase_Impl.this.h != null) {
          final int _size = JalvaZoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            JalvaZoDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(
          final g_2 _db) {
        JalvaZoDatabase_Impl.this.a = _db;
        // SQLite keeps foreign_keys off by default and applies the setting per connection. It has
        // to run on every open, or the cascades declared above never happen.
        _db.L("PRAGMA foreign_keys = ON");
        JalvaZoDatabase_Impl.this.y(_db);
        if (JalvaZoDatabase_Impl.this.h != null) {
          final int _size = JalvaZoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            JalvaZoDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      // Intentionally empty; nothing runs at this point.
      @Override
      public void e(final g_2 _db) {
      }

      @Override
      public void f(final g_2 _db) {
        R0.b_2.b(_db);
      }

      // Builds the expected description of each table and compares it with what e_2.a reads from
      // the connection under the same name. The first mismatch returns false with both
      // descriptions in the message, and later tables are not checked. Only when all six match
      // does it return true with a null message.
      @Override
      public z_2.c_2 g(
          final g_2 _db) {
        // The capacity 28 equals the number of put calls below. The other capacities follow the
        // same rule: 82, 25, 2, 10 and 4.
        final HashMap<String, e_2.a_2> _columnsJalvaZoDeviceTable = new HashMap<String, e_2.a_2>(28);
        // The 1 after the not-null flag is deviceId's position in PRIMARY KEY. Non-key columns
        // pass 0.
        _columnsJalvaZoDeviceTable.put("deviceId", new e_2.a_2("deviceId", "TEXT", true, 1, null, 1));
        _columnsJalvaZoDeviceTable.put("cloud_id", new e_2.a_2("cloud_id", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("online_status", new e_2.a_2("online_status", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("ssid", new e_2.a_2("ssid", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("setup", new e_2.a_2("setup", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_wifi_configured", new e_2.a_2("is_wifi_configured", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_cloud_synced", new e_2.a_2("is_cloud_synced", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_shape_recognized", new e_2.a_2("is_shape_recognized", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("software_version", new e_2.a_2("software_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_firmware_update_required", new e_2.a_2("is_firmware_update_required", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_firmware_upgrading", new e_2.a_2("is_firmware_upgrading", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("mode", new e_2.a_2("mode", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("device_access", new e_2.a_2("device_access", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("model", new e_2.a_2("model", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("hardware_revision", new e_2.a_2("hardware_revision", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("wifi", new e_2.a_2("wifi", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("ip", new e_2.a_2("ip", "TEXT", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("master_key", new e_2.a_2("master_key", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("image_path", new e_2.a_2("image_path", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("panels_count", new e_2.a_2("panels_count", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("brightness", new e_2.a_2("brightness", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_screen_on", new e_2.a_2("is_screen_on", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_device_shared", new e_2.a_2("is_device_shared", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("device_display_mode", new e_2.a_2("device_display_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("in_sync", new e_2.a_2("in_sync", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_mine", new e_2.a_2("is_mine", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoDeviceTable.put("is_counterfeit", new e_2.a_2("is_counterfeit", "INTEGER", true, 0, null, 1));
        // No foreign keys are declared on this table, so the expected set is empty and any foreign
        // key found on the stored table causes a mismatch.
        final HashSet<e_2.c_2> _foreignKeysJalvaZoDeviceTable = new HashSet<e_2.c_2>(0);
        // None of the tables declares an index, so every expected index set is empty.
        final HashSet _indicesJalvaZoDeviceTable = new HashSet(0);
        final e_2 _infoJalvaZoDeviceTable = new e_2("JalvaZoDeviceTable", _columnsJalvaZoDeviceTable, _foreignKeysJalvaZoDeviceTable, _indicesJalvaZoDeviceTable);
        final e_2 _existingJalvaZoDeviceTable = e_2.a(_db, "JalvaZoDeviceTable");
        if (!_infoJalvaZoDeviceTable.equals(_existingJalvaZoDeviceTable)) {
          // The message names the table and the class tied to it, followed by the expected and
          // found descriptions, so a mismatch can be traced to its entity.
          return new z_2.c_2(false, "JalvaZoDeviceTable(com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceEntity).\n"
                  + " Expected:\n" + _infoJalvaZoDeviceTable + "\n"
                  + " Found:\n" + _existingJalvaZoDeviceTable);
        }
        final HashMap<String, e_2.a_2> _columnsJalvaZoInfoTable = new HashMap<String, e_2.a_2>(82);
        // Key position 1 matches the single-column PRIMARY KEY(`deviceId`) in the CREATE
        // statement.
        _columnsJalvaZoInfoTable.put("deviceId", new e_2.a_2("deviceId", "TEXT", true, 1, null, 1));
        _columnsJalvaZoInfoTable.put("gui_indicators_wifi_connection", new e_2.a_2("gui_indicators_wifi_connection", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_power_source", new e_2.a_2("info_power_source", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_remote_id", new e_2.a_2("info_remote_id", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_serial_number", new e_2.a_2("info_serial_number", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_device_name", new e_2.a_2("info_device_name", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_kernel_version", new e_2.a_2("info_kernel_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_uboot_version", new e_2.a_2("info_uboot_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_bsp_version", new e_2.a_2("info_bsp_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_device_display_mode", new e_2.a_2("info_device_display_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_model", new e_2.a_2("info_model", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_software_version", new e_2.a_2("info_software_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_locale", new e_2.a_2("info_locale", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_features", new e_2.a_2("info_features", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_software_capabilities", new e_2.a_2("info_software_capabilities", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_hardware_capabilities", new e_2.a_2("info_hardware_capabilities", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_update_available_version", new e_2.a_2("info_update_available_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_update_available_status", new e_2.a_2("info_update_available_status", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("info_update_available_download_url", new e_2.a_2("info_update_available_download_url", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("battery_available", new e_2.a_2("battery_available", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("battery_level", new e_2.a_2("battery_level", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("battery_state", new e_2.a_2("battery_state", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_brightness", new e_2.a_2("display_brightness", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_auto_brightness", new e_2.a_2("display_auto_brightness", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_screen_on", new e_2.a_2("display_screen_on", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_bright_limit_min", new e_2.a_2("display_bright_limit_min", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_bright_limit_max", new e_2.a_2("display_bright_limit_max", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_brightness_range_min", new e_2.a_2("display_brightness_range_min", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_brightness_range_max", new e_2.a_2("display_brightness_range_max", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_text_title", new e_2.a_2("display_text_title", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_text_scroll_type", new e_2.a_2("display_text_scroll_type", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("display_text_supports_speed_change", new e_2.a_2("display_text_supports_speed_change", "INTEGER", false, 0, null, 1));
        // display_text_scroll_speed is the only REAL column in the schema. The type string must
        // stay "REAL" to match the DDL.
        _columnsJalvaZoInfoTable.put("display_text_scroll_speed", new e_2.a_2("display_text_scroll_speed", "REAL", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("screensaver_enabled", new e_2.a_2("screensaver_enabled", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("screensaver_widget", new e_2.a_2("screensaver_widget", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("screensaver_modes", new e_2.a_2("screensaver_modes", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume", new e_2.a_2("audio_volume", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume_limit_mLimitMin", new e_2.a_2("audio_volume_limit_mLimitMin", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume_limit_mLimitMax", new e_2.a_2("audio_volume_limit_mLimitMax", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume_range_mVolumeMin", new e_2.a_2("audio_volume_range_mVolumeMin", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("audio_volume_range_mVolumeMax", new e_2.a_2("audio_volume_range_mVolumeMax", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_available", new e_2.a_2("wifi_available", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_hidden", new e_2.a_2("wifi_hidden", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_active", new e_2.a_2("wifi_active", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_mode", new e_2.a_2("wifi_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_essid", new e_2.a_2("wifi_essid", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_password", new e_2.a_2("wifi_password", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_encryption", new e_2.a_2("wifi_encryption", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_address", new e_2.a_2("wifi_address", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_ip", new e_2.a_2("wifi_ip", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_mask", new e_2.a_2("wifi_mask", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_router", new e_2.a_2("wifi_router", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_dns", new e_2.a_2("wifi_dns", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_strength", new e_2.a_2("wifi_strength", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_wpaent_username", new e_2.a_2("wifi_wpaent_username", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("wifi_wpaent_password", new e_2.a_2("wifi_wpaent_password", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_available", new e_2.a_2("bluetooth_available", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_address", new e_2.a_2("bluetooth_address", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_name", new e_2.a_2("bluetooth_name", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_active", new e_2.a_2("bluetooth_active", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_discoverable", new e_2.a_2("bluetooth_discoverable", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_ble_active", new e_2.a_2("bluetooth_ble_active", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_ble_advertising", new e_2.a_2("bluetooth_ble_advertising", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("bluetooth_ble_connectable", new e_2.a_2("bluetooth_ble_connectable", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_total_ram", new e_2.a_2("memory_total_ram", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_total_flash", new e_2.a_2("memory_total_flash", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_free_ram", new e_2.a_2("memory_free_ram", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("memory_free_flash", new e_2.a_2("memory_free_flash", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("clock_timezone", new e_2.a_2("clock_timezone", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("clock_mode", new e_2.a_2("clock_mode", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("clock_time_utc", new e_2.a_2("clock_time_utc", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_auto_send_crash", new e_2.a_2("privacy_auto_send_crash", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_allow_send_stats", new e_2.a_2("privacy_allow_send_stats", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_stats_confirmed_version", new e_2.a_2("privacy_stats_confirmed_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_stats_current_version", new e_2.a_2("privacy_stats_current_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_stats_text_url", new e_2.a_2("privacy_stats_text_url", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_crash_confirmed_version", new e_2.a_2("privacy_crash_confirmed_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_crash_current_version", new e_2.a_2("privacy_crash_current_version", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("privacy_crash_text_url", new e_2.a_2("privacy_crash_text_url", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("touch_limit", new e_2.a_2("touch_limit", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("touch_range", new e_2.a_2("touch_range", "TEXT", false, 0, null, 1));
        _columnsJalvaZoInfoTable.put("touch_threshold", new e_2.a_2("touch_threshold", "INTEGER", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysJalvaZoInfoTable = new HashSet<e_2.c_2>(1);
        // The arguments mirror the DDL clause: the referenced table, "CASCADE" for ON DELETE, "NO
        // ACTION" for ON UPDATE, then the local and the referenced column lists, paired by
        // position.
        _foreignKeysJalvaZoInfoTable.add(new e_2.c_2("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("deviceId"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoInfoTable = new HashSet(0);
        final e_2 _infoJalvaZoInfoTable = new e_2("JalvaZoInfoTable", _columnsJalvaZoInfoTable, _foreignKeysJalvaZoInfoTable, _indicesJalvaZoInfoTable);
        final e_2 _existingJalvaZoInfoTable = e_2.a(_db, "JalvaZoInfoTable");
        if (!_infoJalvaZoInfoTable.equals(_existingJalvaZoInfoTable)) {
          return new z_2.c_2(false, "JalvaZoInfoTable(com.jalvazo.platform.model.device.DeviceInfo).\n"
                  + " Expected:\n" + _infoJalvaZoInfoTable + "\n"
                  + " Found:\n" + _existingJalvaZoInfoTable);
        }
        final HashMap<String, e_2.a_2> _columnsJalvaZoAppsTable = new HashMap<String, e_2.a_2>(25);
        // device_id and package carry key positions 1 and 2, in the same order as PRIMARY
        // KEY(`device_id`, `package`). Swapping them in either place makes the check fail.
        _columnsJalvaZoAppsTable.put("device_id", new e_2.a_2("device_id", "TEXT", true, 1, null, 1));
        _columnsJalvaZoAppsTable.put("package", new e_2.a_2("package", "TEXT", true, 2, null, 1));
        _columnsJalvaZoAppsTable.put("preinstalled", new e_2.a_2("preinstalled", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("title", new e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("vendor", new e_2.a_2("vendor", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("description", new e_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("version", new e_2.a_2("version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("version_code", new e_2.a_2("version_code", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("build_number", new e_2.a_2("build_number", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("icon", new e_2.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("screenshots", new e_2.a_2("screenshots", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("settings_schema", new e_2.a_2("settings_schema", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("settings_descriptor", new e_2.a_2("settings_descriptor", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("settings_descriptor_rules", new e_2.a_2("settings_descriptor_rules", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("widget_install_limit", new e_2.a_2("widget_install_limit", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("widget_min_limit", new e_2.a_2("widget_min_limit", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("working_modes", new e_2.a_2("working_modes", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("type", new e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("supported", new e_2.a_2("supported", "INTEGER", false, 0, null, 1));
        // The default is given with its SQL quotes, "'[]'", and must match the DDL text exactly. A
        // null default here would not match the stored table.
        _columnsJalvaZoAppsTable.put("widgets", new e_2.a_2("widgets", "TEXT", false, 0, "'[]'", 1));
        _columnsJalvaZoAppsTable.put("actions", new e_2.a_2("actions", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("has_web_settings", new e_2.a_2("has_web_settings", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoAppsTable.put("update_available_version", new e_2.a_2("update_available_version", "TEXT", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("update_available_versionCode", new e_2.a_2("update_available_versionCode", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoAppsTable.put("web_settings_index", new e_2.a_2("web_settings_index", "TEXT", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysJalvaZoAppsTable = new HashSet<e_2.c_2>(1);
        // The local column is device_id and the referenced one is deviceId. The two lists differ
        // in spelling and must not be made to agree.
        _foreignKeysJalvaZoAppsTable.add(new e_2.c_2("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoAppsTable = new HashSet(0);
        final e_2 _infoJalvaZoAppsTable = new e_2("JalvaZoAppsTable", _columnsJalvaZoAppsTable, _foreignKeysJalvaZoAppsTable, _indicesJalvaZoAppsTable);
        final e_2 _existingJalvaZoAppsTable = e_2.a(_db, "JalvaZoAppsTable");
        if (!_infoJalvaZoAppsTable.equals(_existingJalvaZoAppsTable)) {
          return new z_2.c_2(false, "JalvaZoAppsTable(com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity).\n"
                  + " Expected:\n" + _infoJalvaZoAppsTable + "\n"
                  + " Found:\n" + _existingJalvaZoAppsTable);
        }
        final HashMap<String, e_2.a_2> _columnsJalvaZoSearchRecord = new HashMap<String, e_2.a_2>(2);
        _columnsJalvaZoSearchRecord.put("record", new e_2.a_2("record", "TEXT", true, 0, null, 1));
        // Not-null is false because the DDL leaves id nullable. Key position 1 comes from the
        // inline PRIMARY KEY.
        _columnsJalvaZoSearchRecord.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
        final HashSet<e_2.c_2> _foreignKeysJalvaZoSearchRecord = new HashSet<e_2.c_2>(0);
        final HashSet _indicesJalvaZoSearchRecord = new HashSet(0);
        final e_2 _infoJalvaZoSearchRecord = new e_2("JalvaZoSearchRecord", _columnsJalvaZoSearchRecord, _foreignKeysJalvaZoSearchRecord, _indicesJalvaZoSearchRecord);
        final e_2 _existingJalvaZoSearchRecord = e_2.a(_db, "JalvaZoSearchRecord");
        if (!_infoJalvaZoSearchRecord.equals(_existingJalvaZoSearchRecord)) {
          return new z_2.c_2(false, "JalvaZoSearchRecord(com.jalvazo.platform.sky.model.SearchRecord).\n"
                  + " Expected:\n" + _infoJalvaZoSearchRecord + "\n"
                  + " Found:\n" + _existingJalvaZoSearchRecord);
        }
        final HashMap<String, e_2.a_2> _columnsJalvaZoSkyLayoutTable = new HashMap<String, e_2.a_2>(10);
        _columnsJalvaZoSkyLayoutTable.put("deviceId", new e_2.a_2("deviceId", "TEXT", true, 1, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("layout", new e_2.a_2("layout", "TEXT", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("panels_count", new e_2.a_2("panels_count", "INTEGER", false, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("eTag", new e_2.a_2("eTag", "TEXT", false, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("width", new e_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("height", new e_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("image_path", new e_2.a_2("image_path", "TEXT", false, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("shape_match", new e_2.a_2("shape_match", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSkyLayoutTable.put("supported_screens", new e_2.a_2("supported_screens", "TEXT", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysJalvaZoSkyLayoutTable = new HashSet<e_2.c_2>(1);
        // Same cascade shape as the info table: deviceId is both the local and the referenced
        // column.
        _foreignKeysJalvaZoSkyLayoutTable.add(new e_2.c_2("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("deviceId"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoSkyLayoutTable = new HashSet(0);
        final e_2 _infoJalvaZoSkyLayoutTable = new e_2("JalvaZoSkyLayoutTable", _columnsJalvaZoSkyLayoutTable, _foreignKeysJalvaZoSkyLayoutTable, _indicesJalvaZoSkyLayoutTable);
        final e_2 _existingJalvaZoSkyLayoutTable = e_2.a(_db, "JalvaZoSkyLayoutTable");
        if (!_infoJalvaZoSkyLayoutTable.equals(_existingJalvaZoSkyLayoutTable)) {
          return new z_2.c_2(false, "JalvaZoSkyLayoutTable(com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity).\n"
                  + " Expected:\n" + _infoJalvaZoSkyLayoutTable + "\n"
                  + " Found:\n" + _existingJalvaZoSkyLayoutTable);
        }
        final HashMap<String, e_2.a_2> _columnsJalvaZoSettingsTable = new HashMap<String, e_2.a_2>(4);
        // device_id alone is the key, at position 1. kind and version_code are ordinary non-null
        // columns.
        _columnsJalvaZoSettingsTable.put("device_id", new e_2.a_2("device_id", "TEXT", true, 1, null, 1));
        _columnsJalvaZoSettingsTable.put("kind", new e_2.a_2("kind", "TEXT", true, 0, null, 1));
        _columnsJalvaZoSettingsTable.put("version_code", new e_2.a_2("version_code", "INTEGER", true, 0, null, 1));
        _columnsJalvaZoSettingsTable.put("settings_descriptor", new e_2.a_2("settings_descriptor", "TEXT", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysJalvaZoSettingsTable = new HashSet<e_2.c_2>(1);
        // Cascading on device delete keeps settings rows from outliving their device, as long as
        // d() has enabled foreign keys.
        _foreignKeysJalvaZoSettingsTable.add(new e_2.c_2("JalvaZoDeviceTable", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("deviceId")));
        final HashSet _indicesJalvaZoSettingsTable = new HashSet(0);
        final e_2 _infoJalvaZoSettingsTable = new e_2("JalvaZoSettingsTable", _columnsJalvaZoSettingsTable, _foreignKeysJalvaZoSettingsTable, _indicesJalvaZoSettingsTable);
        final e_2 _existingJalvaZoSettingsTable = e_2.a(_db, "JalvaZoSettingsTable");
        if (!_infoJalvaZoSettingsTable.equals(_existingJalvaZoSettingsTable)) {
          return new z_2.c_2(false, "JalvaZoSettingsTable(com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity).\n"
                  + " Expected:\n" + _infoJalvaZoSettingsTable + "\n"
                  + " Found:\n" + _existingJalvaZoSettingsTable);
        }
        // Reached only when all six tables match their expected descriptions.
        return new z_2.c_2(true, null);
      }
    }, "72cb7e580861ca0bc4698b840928e0e6", "8bed070fde9d202c05831a541f77d4f7");
    // The helper configuration is built from fields of config plus the callback above, so schema
    // creation, the open steps and validation all go through that callback.
    final T0.h_2.b_2 _sqliteConfig = T0.h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    // The factory held in config decides the concrete helper. This method only supplies its
    // configuration.
    final T0.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Q0.c_2> j(final Map autoMigrationSpecs) {
    // autoMigrationSpecs is ignored, and a new list is built on every call. The steps run 2→3, 3→4
    // and 4→5, and the list holds no step starting from 1.
    return Arrays.asList(new Migration2To3(), new Migration3To4(), new Migration4To5());
  }

  @Override
  public Set p() {
    // Returns a fresh empty set on every call.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    // Maps each DAO interface to the list its implementation class reports. All six interfaces
    // need an entry, even when the reported list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, DeviceDaoImpl.getEmptyList());
    _typeConvertersMap.put(DeviceInfoDao.class, DeviceInfoDaoImpl.getEmptyList());
    _typeConvertersMap.put(DeviceAppEntityDao.class, JalvaZoAppDaoImpl.emptyList());
    _typeConvertersMap.put(SearchRecordDao.class, SearchRecordDaoImpl.emptyList());
    _typeConvertersMap.put(ScreenLayoutDao.class, ScreenLayoutDaoImpl.emptyList());
    // DeviceSettingsDaoImpl supplies its list through getRequiredConverters(); the other
    // implementations use an empty-list method.
    _typeConvertersMap.put(DeviceSettingsDao.class, DeviceSettingsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the DeviceAppEntityDao, whatever the method name says. The first check skips the lock
  // once the instance exists. The second check, inside the lock, keeps two racing threads from
  // building two instances, and every later call returns that one instance.
  @Override
  public DeviceAppEntityDao getDeviceDao() {
    if (infoDao != null) {
      return infoDao;
    } else {
      synchronized(this) {
        if(infoDao == null) {
          infoDao = new JalvaZoAppDaoImpl(this);
        }
        return infoDao;
      }
    }
  }

  // Returns the DeviceInfoDao through the same double-checked locking on this.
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

  // Returns the DeviceSettingsDao through the same double-checked locking.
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

  // Returns the DeviceDao through the same double-checked locking.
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

  // Returns the SearchRecordDao through the same double-checked locking.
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

  // Returns the ScreenLayoutDao through the same double-checked locking.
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
