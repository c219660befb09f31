package app.device.db;

import P0.G_2;
import P0.j_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.device.convert.JsonConverter;

import com.jalvazo.platform.model.device.DeviceInfo;
import java.util.concurrent.Callable;

/**
 * Reads a device's stored info back from the flat JalvaZoInfoTable row and rebuilds the nested
 * DeviceInfo model. Each nested group is created only when at least one of its columns is
 * non-null, and otherwise it stays null.
 */
public final class DeviceInfoDaoImpl implements DeviceInfoDao {
  private final RoomDatabase database;
  private final j_2 deviceInfoAdapter;
  private final j_2 privacyAdapter;
  private final j_2 guiIndicatorsAdapter;
  private final j_2 infoAdapter;
  private final j_2 wifiAdapter;
  private final j_2 audioAdapter;
  private final j_2 displayAdapter;
  private final G_2 deleteStatement;
  private final G_2 nameStatement;
  private final G_2 modeStatement;
  private final G_2 flagStatement;

  // Observes the stored info of one device; the LiveData re-runs the query whenever JalvaZoInfoTable changes.
  @Override
  public LiveData<DeviceInfo> observeDeviceInfo(final String id) {
    // The WHERE clause filters on deviceId only, so the single "?" is the only bind argument.
    final String _sql = "SELECT * FROM JalvaZoInfoTable WHERE deviceId=?";
    // One bind slot matches the single "?" in the SQL. The statement is taken from Room's shared
    // pool and must stay bound for as long as the LiveData lives, because each re-query reuses it.
    // For that reason it is released only in finalize below and not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. In SQL, "deviceId=NULL" matches no row, so a null id always yields
    // a null DeviceInfo, never an exception.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query is not run here. The callable below runs on Room's background executor each time
    // JalvaZoInfoTable is invalidated while the LiveData has an active observer, so every write
    // to that table re-reads this device. Passing false means the read is not wrapped in a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"JalvaZoInfoTable"}, false, new Callable<DeviceInfo>() {
      @Override
      public DeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          // Columns are looked up by name, so the column order in the table does not matter. A
          // renamed or missing column makes getColumnIndexOrThrow throw on the first emission. All
          // lookups are done before moveToFirst, so a schema mismatch fails even when the table
          // has no matching row.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfGuiIndicatorsWifiConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "gui_indicators_wifi_connection");
          final int _cursorIndexOfInfoPowerSource = CursorUtil.getColumnIndexOrThrow(_cursor, "info_power_source");
          final int _cursorIndexOfInfoRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "info_remote_id");
          final int _cursorIndexOfInfoSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "info_serial_number");
          final int _cursorIndexOfInfoDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_name");
          final int _cursorIndexOfInfoKernelVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_kernel_version");
          final int _cursorIndexOfInfoUbootVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_uboot_version");
          final int _cursorIndexOfInfoBspVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_bsp_version");
          final int _cursorIndexOfInfoDeviceDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_display_mode");
          final int _cursorIndexOfInfoModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_model");
          final int _cursorIndexOfInfoSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_software_version");
          final int _cursorIndexOfInfoLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "info_locale");
          final int _cursorIndexOfInfoFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "info_features");
          final int _cursorIndexOfInfoSoftwareCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "info_software_capabilities");
          final int _cursorIndexOfInfoHardwareCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "info_hardware_capabilities");
          final int _cursorIndexOfInfoUpdateAvailableVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_update_available_version");
          final int _cursorIndexOfInfoUpdateAvailableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "info_update_available_status");
          final int _cursorIndexOfInfoUpdateAvailableDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "info_update_available_download_url");
          final int _cursorIndexOfBatteryAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_available");
          final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
          final int _cursorIndexOfBatteryState = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_state");
          final int _cursorIndexOfDisplayBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "display_brightness");
          final int _cursorIndexOfDisplayAutoBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "display_auto_brightness");
          final int _cursorIndexOfDisplayScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "display_screen_on");
          final int _cursorIndexOfDisplayBrightLimitMin = CursorUtil.getColumnIndexOrThrow(_cursor, "display_bright_limit_min");
          final int _cursorIndexOfDisplayBrightLimitMax = CursorUtil.getColumnIndexOrThrow(_cursor, "display_bright_limit_max");
          final int _cursorIndexOfDisplayBrightnessRangeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "display_brightness_range_min");
          final int _cursorIndexOfDisplayBrightnessRangeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "display_brightness_range_max");
          final int _cursorIndexOfDisplayTextTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_title");
          final int _cursorIndexOfDisplayTextScrollType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_scroll_type");
          final int _cursorIndexOfDisplayTextSupportsSpeedChange = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_supports_speed_change");
          final int _cursorIndexOfDisplayTextScrollSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_scroll_speed");
          final int _cursorIndexOfScreensaverEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "screensaver_enabled");
          final int _cursorIndexOfScreensaverWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "screensaver_widget");
          final int _cursorIndexOfScreensaverModes = CursorUtil.getColumnIndexOrThrow(_cursor, "screensaver_modes");
          final int _cursorIndexOfAudioVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          // These column names keep the mLimitMin, mLimitMax, mVolumeMin and mVolumeMax spelling.
          // Lookup is by exact name, so they must match the table as spelled.
          final int _cursorIndexOfAudioVolumeLimitMLimitMin = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_limit_mLimitMin");
          final int _cursorIndexOfAudioVolumeLimitMLimitMax = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_limit_mLimitMax");
          final int _cursorIndexOfAudioVolumeRangeMVolumeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_range_mVolumeMin");
          final int _cursorIndexOfAudioVolumeRangeMVolumeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_range_mVolumeMax");
          final int _cursorIndexOfWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_available");
          final int _cursorIndexOfWifiHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_hidden");
          final int _cursorIndexOfWifiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_active");
          final int _cursorIndexOfWifiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_mode");
          final int _cursorIndexOfWifiEssid = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_essid");
          final int _cursorIndexOfWifiPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_password");
          final int _cursorIndexOfWifiEncryption = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_encryption");
          final int _cursorIndexOfWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_address");
          final int _cursorIndexOfWifiIp = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ip");
          final int _cursorIndexOfWifiMask = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_mask");
          final int _cursorIndexOfWifiRouter = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_router");
          final int _cursorIndexOfWifiDns = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_dns");
          final int _cursorIndexOfWifiStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_strength");
          final int _cursorIndexOfWifiWpaentUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_wpaent_username");
          final int _cursorIndexOfWifiWpaentPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_wpaent_password");
          final int _cursorIndexOfBluetoothAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_available");
          final int _cursorIndexOfBluetoothAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_address");
          final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_name");
          final int _cursorIndexOfBluetoothActive = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_active");
          final int _cursorIndexOfBluetoothDiscoverable = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_discoverable");
          final int _cursorIndexOfBluetoothBleActive = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_ble_active");
          final int _cursorIndexOfBluetoothBleAdvertising = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_ble_advertising");
          final int _cursorIndexOfBluetoothBleConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_ble_connectable");
          final int _cursorIndexOfMemoryTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_total_ram");
          final int _cursorIndexOfMemoryTotalFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_total_flash");
          final int _cursorIndexOfMemoryFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_free_ram");
          final int _cursorIndexOfMemoryFreeFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_free_flash");
          final int _cursorIndexOfClockTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_timezone");
          final int _cursorIndexOfClockMode = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_mode");
          final int _cursorIndexOfClockTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_time_utc");
          final int _cursorIndexOfPrivacyAutoSendCrash = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_auto_send_crash");
          final int _cursorIndexOfPrivacyAllowSendStats = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_allow_send_stats");
          final int _cursorIndexOfPrivacyStatsConfirmedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_stats_confirmed_version");
          final int _cursorIndexOfPrivacyStatsCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_stats_current_version");
          final int _cursorIndexOfPrivacyStatsTextUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_stats_text_url");
          final int _cursorIndexOfPrivacyCrashConfirmedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_crash_confirmed_version");
          final int _cursorIndexOfPrivacyCrashCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_crash_current_version");
          final int _cursorIndexOfPrivacyCrashTextUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_crash_text_url");
          final int _cursorIndexOfTouchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_limit");
          final int _cursorIndexOfTouchRange = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_range");
          final int _cursorIndexOfTouchThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_threshold");
          final DeviceInfo _result;
          // Only the first row is read. Any further rows with the same deviceId are ignored. When
          // the device has no row, the result is null, and observers cannot tell that apart from a
          // null id.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final com.jalvazo.platform.model.device.DeviceGuiStatusIndicators _tmpGuiIndicators;
            // The gui indicator group has a single column, so the object exists exactly when
            // gui_indicators_wifi_connection is non-null. The repeated test of the same column
            // changes nothing.
            if (!(_cursor.isNull(_cursorIndexOfGuiIndicatorsWifiConnection) && _cursor.isNull(_cursorIndexOfGuiIndicatorsWifiConnection))) {
              _tmpGuiIndicators = new com.jalvazo.platform.model.device.DeviceGuiStatusIndicators();
              final Integer _tmpWifiConnection;
              if (_cursor.isNull(_cursorIndexOfGuiIndicatorsWifiConnection)) {
                _tmpWifiConnection = null;
              } else {
                _tmpWifiConnection = _cursor.getInt(_cursorIndexOfGuiIndicatorsWifiConnection);
              }
              // SQLite has no boolean type, so the flag is stored as an integer: NULL gives null,
              // 0 gives false, and any other value (1, 2, -1) gives true.
              _tmpGuiIndicators.setWifiConnection(_tmpWifiConnection == null ? null : _tmpWifiConnection != 0);
            } else {
              _tmpGuiIndicators = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoInfo _tmpInfo;
            // The info group is built when any of its seventeen columns is non-null, and that
            // includes the three update-available columns. A row with only
            // info_update_available_status set therefore still yields an info object, with every
            // other field null.
            if (!(_cursor.isNull(_cursorIndexOfInfoPowerSource) && _cursor.isNull(_cursorIndexOfInfoRemoteId) && _cursor.isNull(_cursorIndexOfInfoSerialNumber) && _cursor.isNull(_cursorIndexOfInfoDeviceName) && _cursor.isNull(_cursorIndexOfInfoKernelVersion) && _cursor.isNull(_cursorIndexOfInfoUbootVersion) && _cursor.isNull(_cursorIndexOfInfoBspVersion) && _cursor.isNull(_cursorIndexOfInfoDeviceDisplayMode) && _cursor.isNull(_cursorIndexOfInfoModel) && _cursor.isNull(_cursorIndexOfInfoSoftwareVersion) && _cursor.isNull(_cursorIndexOfInfoLocale) && _cursor.isNull(_cursorIndexOfInfoFeatures) && _cursor.isNull(_cursorIndexOfInfoSoftwareCapabilities) && _cursor.isNull(_cursorIndexOfInfoHardwareCapabilities) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableVersion) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableStatus) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableDownloadUrl))) {
              final com.jalvazo.platform.model.device.DeviceInfoInfo.UpdateAvailable _tmpUpdateAvailable;
              // The nested update-available object is decided before the parent is created, so it
              // can be attached at the end. It is null only when all three update columns are
              // NULL.
              if (!(_cursor.isNull(_cursorIndexOfInfoUpdateAvailableVersion) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableStatus) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableDownloadUrl))) {
                _tmpUpdateAvailable = new com.jalvazo.platform.model.device.DeviceInfoInfo.UpdateAvailable();
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfInfoUpdateAvailableVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfInfoUpdateAvailableVersion);
                }
                _tmpUpdateAvailable.setVersion(_tmpVersion);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfInfoUpdateAvailableStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfInfoUpdateAvailableStatus);
                }
                _tmpUpdateAvailable.setStatus(_tmpStatus);
                final String _tmpDownloadUrl;
                if (_cursor.isNull(_cursorIndexOfInfoUpdateAvailableDownloadUrl)) {
                  _tmpDownloadUrl = null;
                } else {
                  _tmpDownloadUrl = _cursor.getString(_cursorIndexOfInfoUpdateAvailableDownloadUrl);
                }
                _tmpUpdateAvailable.setDownloadUrl(_tmpDownloadUrl);
              } else {
                _tmpUpdateAvailable = null;
              }
              // The parent info object is created after its nested update object, which is set
              // last.
              _tmpInfo = new com.jalvazo.platform.model.device.DeviceInfoInfo();
              final String _tmpPowerSource;
              if (_cursor.isNull(_cursorIndexOfInfoPowerSource)) {
                _tmpPowerSource = null;
              } else {
                _tmpPowerSource = _cursor.getString(_cursorIndexOfInfoPowerSource);
              }
              _tmpInfo.setPowerSource(_tmpPowerSource);
              final String _tmpRemoteId;
              if (_cursor.isNull(_cursorIndexOfInfoRemoteId)) {
                _tmpRemoteId = null;
              } else {
                _tmpRemoteId = _cursor.getString(_cursorIndexOfInfoRemoteId);
              }
              _tmpInfo.setRemoteId(_tmpRemoteId);
              final String _tmpDeviceSN;
              if (_cursor.isNull(_cursorIndexOfInfoSerialNumber)) {
                _tmpDeviceSN = null;
              } else {
                _tmpDeviceSN = _cursor.getString(_cursorIndexOfInfoSerialNumber);
              }
              _tmpInfo.setDeviceSN(_tmpDeviceSN);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfInfoDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfInfoDeviceName);
              }
              _tmpInfo.setDeviceName(_tmpDeviceName);
              final String _tmpKernelVersion;
              if (_cursor.isNull(_cursorIndexOfInfoKernelVersion)) {
                _tmpKernelVersion = null;
              } else {
                _tmpKernelVersion = _cursor.getString(_cursorIndexOfInfoKernelVersion);
              }
              _tmpInfo.setKernelVersion(_tmpKernelVersion);
              final String _tmpUbootVersion;
              if (_cursor.isNull(_cursorIndexOfInfoUbootVersion)) {
                _tmpUbootVersion = null;
              } else {
                _tmpUbootVersion = _cursor.getString(_cursorIndexOfInfoUbootVersion);
              }
              _tmpInfo.setUbootVersion(_tmpUbootVersion);
              final String _tmpBspVersion;
              if (_cursor.isNull(_cursorIndexOfInfoBspVersion)) {
                _tmpBspVersion = null;
              } else {
                _tmpBspVersion = _cursor.getString(_cursorIndexOfInfoBspVersion);
              }
              _tmpInfo.setBspVersion(_tmpBspVersion);
              final String _tmpMode;
              if (_cursor.isNull(_cursorIndexOfInfoDeviceDisplayMode)) {
                _tmpMode = null;
              } else {
                _tmpMode = _cursor.getString(_cursorIndexOfInfoDeviceDisplayMode);
              }
              _tmpInfo.setMode(_tmpMode);
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfInfoModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfInfoModel);
              }
              _tmpInfo.setModel(_tmpModel);
              final String _tmpSwVersion;
              if (_cursor.isNull(_cursorIndexOfInfoSoftwareVersion)) {
                _tmpSwVersion = null;
              } else {
                _tmpSwVersion = _cursor.getString(_cursorIndexOfInfoSoftwareVersion);
              }
              _tmpInfo.setSwVersion(_tmpSwVersion);
              final String _tmpLocale;
              if (_cursor.isNull(_cursorIndexOfInfoLocale)) {
                _tmpLocale = null;
              } else {
                _tmpLocale = _cursor.getString(_cursorIndexOfInfoLocale);
              }
              _tmpInfo.setLocale(_tmpLocale);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfInfoFeatures)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfInfoFeatures);
              }
              // Features, software capabilities and hardware capabilities are stored as JSON text.
              // A NULL column passes null into the JsonConverter method, so any null handling
              // belongs to that converter.
              _tmpInfo.setFeatures(JsonConverter.INSTANCE.stringToFeatures(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfInfoSoftwareCapabilities)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfInfoSoftwareCapabilities);
              }
              _tmpInfo.setSoftwareCapabilities(JsonConverter.INSTANCE.stringToSoftwareCapabilities(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfInfoHardwareCapabilities)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfInfoHardwareCapabilities);
              }
              _tmpInfo.setHardwareCapabilities(JsonConverter.INSTANCE.stringToHardwareCapabilities(_tmp_2));
              _tmpInfo.setUpdateAvailable(_tmpUpdateAvailable);
            } else {
              _tmpInfo = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoBattery _tmpBattery;
            // The battery group exists when available, level or state is non-null.
            if (!(_cursor.isNull(_cursorIndexOfBatteryAvailable) && _cursor.isNull(_cursorIndexOfBatteryLevel) && _cursor.isNull(_cursorIndexOfBatteryState))) {
              _tmpBattery = new com.jalvazo.platform.model.device.DeviceInfoBattery();
              final Boolean _tmpAvailable;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfBatteryAvailable)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfBatteryAvailable);
              }
              _tmpAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpBattery.setAvailable(_tmpAvailable);
              final int _tmpLevel;
              // Level is read as a primitive with no NULL test. A row whose battery_state is set
              // but whose battery_level is NULL yields level 0, and Android's SQLite cursor reads
              // NULL as 0 here.
              _tmpLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
              _tmpBattery.setLevel(_tmpLevel);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfBatteryState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfBatteryState);
              }
              _tmpBattery.setState(_tmpState);
            } else {
              _tmpBattery = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoDisplay _tmpDisplay;
            // The display group covers its own three columns plus the brightness-limit,
            // brightness-range and text columns. A row with only display_text_title set still
            // produces a DeviceInfoDisplay with brightness, autoBrightness and screenOn null.
            if (!(_cursor.isNull(_cursorIndexOfDisplayBrightness) && _cursor.isNull(_cursorIndexOfDisplayAutoBrightness) && _cursor.isNull(_cursorIndexOfDisplayScreenOn) && _cursor.isNull(_cursorIndexOfDisplayBrightLimitMin) && _cursor.isNull(_cursorIndexOfDisplayBrightLimitMax) && _cursor.isNull(_cursorIndexOfDisplayBrightnessRangeMin) && _cursor.isNull(_cursorIndexOfDisplayBrightnessRangeMax) && _cursor.isNull(_cursorIndexOfDisplayTextTitle) && _cursor.isNull(_cursorIndexOfDisplayTextScrollType) && _cursor.isNull(_cursorIndexOfDisplayTextSupportsSpeedChange) && _cursor.isNull(_cursorIndexOfDisplayTextScrollSpeed))) {
              _tmpDisplay = new com.jalvazo.platform.model.device.DeviceInfoDisplay();
              final Integer _tmpBrightness;
              if (_cursor.isNull(_cursorIndexOfDisplayBrightness)) {
                _tmpBrightness = null;
              } else {
                _tmpBrightness = _cursor.getInt(_cursorIndexOfDisplayBrightness);
              }
              _tmpDisplay.setBrightness(_tmpBrightness);
              final Boolean _tmpAutoBrightness;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDisplayAutoBrightness)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfDisplayAutoBrightness);
              }
              _tmpAutoBrightness = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpDisplay.setAutoBrightness(_tmpAutoBrightness);
              final Boolean _tmpScreenOn;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDisplayScreenOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfDisplayScreenOn);
              }
              _tmpScreenOn = _tmp_5 == null ? null : _tmp_5 != 0;
              _tmpDisplay.setScreenOn(_tmpScreenOn);
              final com.jalvazo.platform.model.device.DeviceInfoDisplayBrightnessLimit _tmpBrightnessLimit;
              // The limit uses boxed Integers, so a limit with only a min stored keeps its max as
              // null rather than 0.
              if (!(_cursor.isNull(_cursorIndexOfDisplayBrightLimitMin) && _cursor.isNull(_cursorIndexOfDisplayBrightLimitMax))) {
                _tmpBrightnessLimit = new com.jalvazo.platform.model.device.DeviceInfoDisplayBrightnessLimit();
                final Integer _tmpMinBrightness;
                if (_cursor.isNull(_cursorIndexOfDisplayBrightLimitMin)) {
                  _tmpMinBrightness = null;
                } else {
                  _tmpMinBrightness = _cursor.getInt(_cursorIndexOfDisplayBrightLimitMin);
                }
                _tmpBrightnessLimit.setMinBrightness(_tmpMinBrightness);
                final Integer _tmpMaxBrightness;
                if (_cursor.isNull(_cursorIndexOfDisplayBrightLimitMax)) {
                  _tmpMaxBrightness = null;
                } else {
                  _tmpMaxBrightness = _cursor.getInt(_cursorIndexOfDisplayBrightLimitMax);
                }
                _tmpBrightnessLimit.setMaxBrightness(_tmpMaxBrightness);
              } else {
                _tmpBrightnessLimit = null;
              }
              _tmpDisplay.setBrightnessLimit(_tmpBrightnessLimit);
              final com.jalvazo.platform.model.device.DeviceInfoDisplayBrightnessRange _tmpBrightnessRange;
              // The range follows the same rule as the limit: it is null only when both range
              // columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfDisplayBrightnessRangeMin) && _cursor.isNull(_cursorIndexOfDisplayBrightnessRangeMax))) {
                _tmpBrightnessRange = new com.jalvazo.platform.model.device.DeviceInfoDisplayBrightnessRange();
                final Integer _tmpMin;
                if (_cursor.isNull(_cursorIndexOfDisplayBrightnessRangeMin)) {
                  _tmpMin = null;
                } else {
                  _tmpMin = _cursor.getInt(_cursorIndexOfDisplayBrightnessRangeMin);
                }
                _tmpBrightnessRange.setMin(_tmpMin);
                final Integer _tmpMax;
                if (_cursor.isNull(_cursorIndexOfDisplayBrightnessRangeMax)) {
                  _tmpMax = null;
                } else {
                  _tmpMax = _cursor.getInt(_cursorIndexOfDisplayBrightnessRangeMax);
                }
                _tmpBrightnessRange.setMax(_tmpMax);
              } else {
                _tmpBrightnessRange = null;
              }
              _tmpDisplay.setBrightnessRange(_tmpBrightnessRange);
              final com.jalvazo.platform.model.device.DeviceInfoDisplayText _tmpText;
              // The text sub-object is null only when title, scroll type, speed-change flag and
              // scroll speed are all NULL.
              if (!(_cursor.isNull(_cursorIndexOfDisplayTextTitle) && _cursor.isNull(_cursorIndexOfDisplayTextScrollType) && _cursor.isNull(_cursorIndexOfDisplayTextSupportsSpeedChange) && _cursor.isNull(_cursorIndexOfDisplayTextScrollSpeed))) {
                _tmpText = new com.jalvazo.platform.model.device.DeviceInfoDisplayText();
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfDisplayTextTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfDisplayTextTitle);
                }
                _tmpText.setTitle(_tmpTitle);
                final String _tmpScrollType;
                if (_cursor.isNull(_cursorIndexOfDisplayTextScrollType)) {
                  _tmpScrollType = null;
                } else {
                  _tmpScrollType = _cursor.getString(_cursorIndexOfDisplayTextScrollType);
                }
                _tmpText.setScrollType(_tmpScrollType);
                final Boolean _tmpSupportsSpeedChange;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDisplayTextSupportsSpeedChange)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfDisplayTextSupportsSpeedChange);
                }
                _tmpSupportsSpeedChange = _tmp_6 == null ? null : _tmp_6 != 0;
                _tmpText.setSupportsSpeedChange(_tmpSupportsSpeedChange);
                final Float _tmpScrollSpeed;
                if (_cursor.isNull(_cursorIndexOfDisplayTextScrollSpeed)) {
                  _tmpScrollSpeed = null;
                } else {
                  // The scroll speed is stored as a REAL and comes back as a Float, and a NULL
                  // stays null.
                  _tmpScrollSpeed = _cursor.getFloat(_cursorIndexOfDisplayTextScrollSpeed);
                }
                _tmpText.setScrollSpeed(_tmpScrollSpeed);
              } else {
                _tmpText = null;
              }
              _tmpDisplay.setText(_tmpText);
            } else {
              _tmpDisplay = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoScreensaver _tmpScreensaver;
            // The screensaver group exists when enabled, widget or modes is non-null.
            if (!(_cursor.isNull(_cursorIndexOfScreensaverEnabled) && _cursor.isNull(_cursorIndexOfScreensaverWidget) && _cursor.isNull(_cursorIndexOfScreensaverModes))) {
              _tmpScreensaver = new com.jalvazo.platform.model.device.DeviceInfoScreensaver();
              final boolean _tmpEnabled;
              final int _tmp_7;
              // Enabled is a primitive. When only the widget or the modes are stored, a NULL
              // screensaver_enabled reads as 0, so the screensaver is reported as disabled.
              _tmp_7 = _cursor.getInt(_cursorIndexOfScreensaverEnabled);
              _tmpEnabled = _tmp_7 != 0;
              _tmpScreensaver.setEnabled(_tmpEnabled);
              final String _tmpWidget;
              if (_cursor.isNull(_cursorIndexOfScreensaverWidget)) {
                _tmpWidget = null;
              } else {
                _tmpWidget = _cursor.getString(_cursorIndexOfScreensaverWidget);
              }
              _tmpScreensaver.setWidget(_tmpWidget);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfScreensaverModes)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfScreensaverModes);
              }
              // The modes are JSON text decoded by JsonConverter. A NULL column passes null into
              // it.
              _tmpScreensaver.setModes(JsonConverter.INSTANCE.stringToScreensaverModes(_tmp_8));
            } else {
              _tmpScreensaver = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoAudio _tmpAudio;
            // The audio group exists when the volume or any limit or range column is non-null. Its
            // two nested objects are decided first and attached after the parent is built.
            if (!(_cursor.isNull(_cursorIndexOfAudioVolume) && _cursor.isNull(_cursorIndexOfAudioVolumeLimitMLimitMin) && _cursor.isNull(_cursorIndexOfAudioVolumeLimitMLimitMax) && _cursor.isNull(_cursorIndexOfAudioVolumeRangeMVolumeMin) && _cursor.isNull(_cursorIndexOfAudioVolumeRangeMVolumeMax))) {
              final com.jalvazo.platform.model.device.DeviceInfoAudioVolumeLimit _tmpVolumeLimit;
              // The limit exists if either bound is stored, but both bounds are primitives. For
              // example, limit_mLimitMin NULL with mLimitMax 100 yields a limit of 0 to 100.
              if (!(_cursor.isNull(_cursorIndexOfAudioVolumeLimitMLimitMin) && _cursor.isNull(_cursorIndexOfAudioVolumeLimitMLimitMax))) {
                _tmpVolumeLimit = new com.jalvazo.platform.model.device.DeviceInfoAudioVolumeLimit();
                final int _tmpLimitMin;
                _tmpLimitMin = _cursor.getInt(_cursorIndexOfAudioVolumeLimitMLimitMin);
                _tmpVolumeLimit.setLimitMin(_tmpLimitMin);
                final int _tmpLimitMax;
                _tmpLimitMax = _cursor.getInt(_cursorIndexOfAudioVolumeLimitMLimitMax);
                _tmpVolumeLimit.setLimitMax(_tmpLimitMax);
              } else {
                _tmpVolumeLimit = null;
              }
              final com.jalvazo.platform.model.device.DeviceInfoAudioVolumeRange _tmpVolumeRange;
              // The range follows the same rule as the limit. For example, a stored mVolumeMax of
              // 100 with a NULL mVolumeMin gives a range of 0 to 100.
              if (!(_cursor.isNull(_cursorIndexOfAudioVolumeRangeMVolumeMin) && _cursor.isNull(_cursorIndexOfAudioVolumeRangeMVolumeMax))) {
                _tmpVolumeRange = new com.jalvazo.platform.model.device.DeviceInfoAudioVolumeRange();
                final int _tmpVolumeMin;
                _tmpVolumeMin = _cursor.getInt(_cursorIndexOfAudioVolumeRangeMVolumeMin);
                _tmpVolumeRange.setVolumeMin(_tmpVolumeMin);
                final int _tmpVolumeMax;
                _tmpVolumeMax = _cursor.getInt(_cursorIndexOfAudioVolumeRangeMVolumeMax);
                _tmpVolumeRange.setVolumeMax(_tmpVolumeMax);
              } else {
                _tmpVolumeRange = null;
              }
              _tmpAudio = new com.jalvazo.platform.model.device.DeviceInfoAudio();
              final int _tmpVolume;
              // Volume is a primitive. When only the limit or range columns are stored, a NULL
              // audio_volume reads as 0.
              _tmpVolume = _cursor.getInt(_cursorIndexOfAudioVolume);
              _tmpAudio.setVolume(_tmpVolume);
              _tmpAudio.setVolumeLimit(_tmpVolumeLimit);
              _tmpAudio.setVolumeRange(_tmpVolumeRange);
            } else {
              _tmpAudio = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoWifi _tmpWifi;
            // The wifi group spans fifteen columns, including the two WPA-Enterprise ones. Stored
            // enterprise credentials alone are enough to create a DeviceInfoWifi whose other
            // fields are all null.
            if (!(_cursor.isNull(_cursorIndexOfWifiAvailable) && _cursor.isNull(_cursorIndexOfWifiHidden) && _cursor.isNull(_cursorIndexOfWifiActive) && _cursor.isNull(_cursorIndexOfWifiMode) && _cursor.isNull(_cursorIndexOfWifiEssid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiEncryption) && _cursor.isNull(_cursorIndexOfWifiAddress) && _cursor.isNull(_cursorIndexOfWifiIp) && _cursor.isNull(_cursorIndexOfWifiMask) && _cursor.isNull(_cursorIndexOfWifiRouter) && _cursor.isNull(_cursorIndexOfWifiDns) && _cursor.isNull(_cursorIndexOfWifiStrength) && _cursor.isNull(_cursorIndexOfWifiWpaentUsername) && _cursor.isNull(_cursorIndexOfWifiWpaentPassword))) {
              final com.jalvazo.platform.model.device.DeviceInfoWifi.WPAEnterprise _tmpWpaEnterprise;
              // The enterprise sub-object is null only when both the username and the password are
              // NULL, and it is attached to the parent as its last field.
              if (!(_cursor.isNull(_cursorIndexOfWifiWpaentUsername) && _cursor.isNull(_cursorIndexOfWifiWpaentPassword))) {
                _tmpWpaEnterprise = new com.jalvazo.platform.model.device.DeviceInfoWifi.WPAEnterprise();
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfWifiWpaentUsername)) {
                  _tmpUsername = null;
                } else {
                  _tmpUsername = _cursor.getString(_cursorIndexOfWifiWpaentUsername);
                }
                _tmpWpaEnterprise.setUsername(_tmpUsername);
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfWifiWpaentPassword)) {
                  _tmpPassword = null;
                } else {
                  _tmpPassword = _cursor.getString(_cursorIndexOfWifiWpaentPassword);
                }
                _tmpWpaEnterprise.setPassword(_tmpPassword);
              } else {
                _tmpWpaEnterprise = null;
              }
              _tmpWifi = new com.jalvazo.platform.model.device.DeviceInfoWifi();
              final Boolean _tmpAvailable_1;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfWifiAvailable)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfWifiAvailable);
              }
              _tmpAvailable_1 = _tmp_9 == null ? null : _tmp_9 != 0;
              _tmpWifi.setAvailable(_tmpAvailable_1);
              final Boolean _tmpHidden;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfWifiHidden)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfWifiHidden);
              }
              _tmpHidden = _tmp_10 == null ? null : _tmp_10 != 0;
              _tmpWifi.setHidden(_tmpHidden);
              final Boolean _tmpActive;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfWifiActive)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfWifiActive);
              }
              _tmpActive = _tmp_11 == null ? null : _tmp_11 != 0;
              _tmpWifi.setActive(_tmpActive);
              final String _tmpMode_1;
              if (_cursor.isNull(_cursorIndexOfWifiMode)) {
                _tmpMode_1 = null;
              } else {
                _tmpMode_1 = _cursor.getString(_cursorIndexOfWifiMode);
              }
              _tmpWifi.setMode(_tmpMode_1);
              final String _tmpEssid;
              if (_cursor.isNull(_cursorIndexOfWifiEssid)) {
                _tmpEssid = null;
              } else {
                _tmpEssid = _cursor.getString(_cursorIndexOfWifiEssid);
              }
              _tmpWifi.setEssid(_tmpEssid);
              final String _tmpPassword_1;
              if (_cursor.isNull(_cursorIndexOfWifiPassword)) {
                _tmpPassword_1 = null;
              } else {
                _tmpPassword_1 = _cursor.getString(_cursorIndexOfWifiPassword);
              }
              _tmpWifi.setPassword(_tmpPassword_1);
              final String _tmpEncryption;
              if (_cursor.isNull(_cursorIndexOfWifiEncryption)) {
                _tmpEncryption = null;
              } else {
                _tmpEncryption = _cursor.getString(_cursorIndexOfWifiEncryption);
              }
              _tmpWifi.setEncryption(_tmpEncryption);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfWifiAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfWifiAddress);
              }
              _tmpWifi.setAddress(_tmpAddress);
              final String _tmpIp;
              if (_cursor.isNull(_cursorIndexOfWifiIp)) {
                _tmpIp = null;
              } else {
                _tmpIp = _cursor.getString(_cursorIndexOfWifiIp);
              }
              _tmpWifi.setIp(_tmpIp);
              final String _tmpMask;
              if (_cursor.isNull(_cursorIndexOfWifiMask)) {
                _tmpMask = null;
              } else {
                _tmpMask = _cursor.getString(_cursorIndexOfWifiMask);
              }
              _tmpWifi.setMask(_tmpMask);
              final String _tmpRouter;
              if (_cursor.isNull(_cursorIndexOfWifiRouter)) {
                _tmpRouter = null;
              } else {
                _tmpRouter = _cursor.getString(_cursorIndexOfWifiRouter);
              }
              _tmpWifi.setRouter(_tmpRouter);
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfWifiDns)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfWifiDns);
              }
              // The DNS servers are stored as one JSON text column and decoded into a list by
              // JsonConverter. A NULL column passes null into it.
              _tmpWifi.setDns(JsonConverter.INSTANCE.stringToDnsList(_tmp_12));
              final Integer _tmpStrength;
              if (_cursor.isNull(_cursorIndexOfWifiStrength)) {
                _tmpStrength = null;
              } else {
                _tmpStrength = _cursor.getInt(_cursorIndexOfWifiStrength);
              }
              // The strength stays a boxed Integer, so a missing strength is null, not 0.
              _tmpWifi.setStrength(_tmpStrength);
              _tmpWifi.setWpaEnterprise(_tmpWpaEnterprise);
            } else {
              _tmpWifi = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoBluetooth _tmpBluetooth;
            // The bluetooth group includes the three BLE columns. BLE state alone is enough to
            // produce a DeviceInfoBluetooth whose available, address, name, active and
            // discoverable fields are null.
            if (!(_cursor.isNull(_cursorIndexOfBluetoothAvailable) && _cursor.isNull(_cursorIndexOfBluetoothAddress) && _cursor.isNull(_cursorIndexOfBluetoothName) && _cursor.isNull(_cursorIndexOfBluetoothActive) && _cursor.isNull(_cursorIndexOfBluetoothDiscoverable) && _cursor.isNull(_cursorIndexOfBluetoothBleActive) && _cursor.isNull(_cursorIndexOfBluetoothBleAdvertising) && _cursor.isNull(_cursorIndexOfBluetoothBleConnectable))) {
              final com.jalvazo.platform.model.device.DeviceInfoBluetooth.DeviceInfoBLE _tmpLowEnergy;
              // The low-energy sub-object is built first and is null only when all three BLE
              // columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfBluetoothBleActive) && _cursor.isNull(_cursorIndexOfBluetoothBleAdvertising) && _cursor.isNull(_cursorIndexOfBluetoothBleConnectable))) {
                _tmpLowEnergy = new com.jalvazo.platform.model.device.DeviceInfoBluetooth.DeviceInfoBLE();
                final Boolean _tmpActive_1;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfBluetoothBleActive)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getInt(_cursorIndexOfBluetoothBleActive);
                }
                _tmpActive_1 = _tmp_13 == null ? null : _tmp_13 != 0;
                _tmpLowEnergy.setActive(_tmpActive_1);
                final Boolean _tmpAdvertising;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfBluetoothBleAdvertising)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getInt(_cursorIndexOfBluetoothBleAdvertising);
                }
                _tmpAdvertising = _tmp_14 == null ? null : _tmp_14 != 0;
                _tmpLowEnergy.setAdvertising(_tmpAdvertising);
                final Boolean _tmpConnectable;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfBluetoothBleConnectable)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getInt(_cursorIndexOfBluetoothBleConnectable);
                }
                _tmpConnectable = _tmp_15 == null ? null : _tmp_15 != 0;
                _tmpLowEnergy.setConnectable(_tmpConnectable);
              } else {
                _tmpLowEnergy = null;
              }
              _tmpBluetooth = new com.jalvazo.platform.model.device.DeviceInfoBluetooth();
              final Boolean _tmpAvailable_2;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfBluetoothAvailable)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfBluetoothAvailable);
              }
              _tmpAvailable_2 = _tmp_16 == null ? null : _tmp_16 != 0;
              _tmpBluetooth.setAvailable(_tmpAvailable_2);
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfBluetoothAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfBluetoothAddress);
              }
              _tmpBluetooth.setAddress(_tmpAddress_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfBluetoothName);
              }
              _tmpBluetooth.setName(_tmpName);
              final Boolean _tmpActive_2;
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfBluetoothActive)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfBluetoothActive);
              }
              _tmpActive_2 = _tmp_17 == null ? null : _tmp_17 != 0;
              _tmpBluetooth.setActive(_tmpActive_2);
              final Boolean _tmpDiscoverable;
              final Integer _tmp_18;
              if (_cursor.isNull(_cursorIndexOfBluetoothDiscoverable)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getInt(_cursorIndexOfBluetoothDiscoverable);
              }
              _tmpDiscoverable = _tmp_18 == null ? null : _tmp_18 != 0;
              _tmpBluetooth.setDiscoverable(_tmpDiscoverable);
              _tmpBluetooth.setLowEnergy(_tmpLowEnergy);
            } else {
              _tmpBluetooth = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoMemory _tmpMemory;
            // All four memory values are primitive longs. If any one of them is stored, the others
            // that are NULL read as 0. For example, a stored memory_total_ram with the other three
            // NULL reports 0 free RAM and 0 flash.
            if (!(_cursor.isNull(_cursorIndexOfMemoryTotalRam) && _cursor.isNull(_cursorIndexOfMemoryTotalFlash) && _cursor.isNull(_cursorIndexOfMemoryFreeRam) && _cursor.isNull(_cursorIndexOfMemoryFreeFlash))) {
              _tmpMemory = new com.jalvazo.platform.model.device.DeviceInfoMemory();
              final long _tmpTotalRam;
              _tmpTotalRam = _cursor.getLong(_cursorIndexOfMemoryTotalRam);
              _tmpMemory.setTotalRam(_tmpTotalRam);
              final long _tmpTotalFlash;
              _tmpTotalFlash = _cursor.getLong(_cursorIndexOfMemoryTotalFlash);
              _tmpMemory.setTotalFlash(_tmpTotalFlash);
              final long _tmpFreeRam;
              _tmpFreeRam = _cursor.getLong(_cursorIndexOfMemoryFreeRam);
              _tmpMemory.setFreeRam(_tmpFreeRam);
              final long _tmpFreeFlash;
              _tmpFreeFlash = _cursor.getLong(_cursorIndexOfMemoryFreeFlash);
              _tmpMemory.setFreeFlash(_tmpFreeFlash);
            } else {
              _tmpMemory = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoClock _tmpClock;
            // The clock group keeps the timezone, mode and UTC time as the strings stored. Nothing
            // is parsed here.
            if (!(_cursor.isNull(_cursorIndexOfClockTimezone) && _cursor.isNull(_cursorIndexOfClockMode) && _cursor.isNull(_cursorIndexOfClockTimeUtc))) {
              _tmpClock = new com.jalvazo.platform.model.device.DeviceInfoClock();
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfClockTimezone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfClockTimezone);
              }
              _tmpClock.setTimeZone(_tmpTimeZone);
              // This name is also declared in the wifi block. Each one is scoped to its own
              // if-branch, so they do not clash.
              final String _tmpMode_1;
              if (_cursor.isNull(_cursorIndexOfClockMode)) {
                _tmpMode_1 = null;
              } else {
                _tmpMode_1 = _cursor.getString(_cursorIndexOfClockMode);
              }
              _tmpClock.setMode(_tmpMode_1);
              final String _tmpTimeUtc;
              if (_cursor.isNull(_cursorIndexOfClockTimeUtc)) {
                _tmpTimeUtc = null;
              } else {
                _tmpTimeUtc = _cursor.getString(_cursorIndexOfClockTimeUtc);
              }
              _tmpClock.setTimeUtc(_tmpTimeUtc);
            } else {
              _tmpClock = null;
            }
            final com.jalvazo.platform.model.device.DevicePrivacy _tmpPrivacy;
            // The privacy group covers the two top-level flags and both agreement triples. Any
            // single stored value creates a DevicePrivacy.
            if (!(_cursor.isNull(_cursorIndexOfPrivacyAutoSendCrash) && _cursor.isNull(_cursorIndexOfPrivacyAllowSendStats) && _cursor.isNull(_cursorIndexOfPrivacyStatsConfirmedVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsCurrentVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsTextUrl) && _cursor.isNull(_cursorIndexOfPrivacyCrashConfirmedVersion) && _cursor.isNull(_cursorIndexOfPrivacyCrashCurrentVersion) && _cursor.isNull(_cursorIndexOfPrivacyCrashTextUrl))) {
              final com.jalvazo.platform.model.device.DevicePrivacy.PrivacyAgreement _tmpStatsAgreement;
              // Stats and crash agreements share the PrivacyAgreement class but read separate
              // column triples. Swapping the index variables would silently cross the two
              // agreements.
              if (!(_cursor.isNull(_cursorIndexOfPrivacyStatsConfirmedVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsCurrentVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsTextUrl))) {
                _tmpStatsAgreement = new com.jalvazo.platform.model.device.DevicePrivacy.PrivacyAgreement();
                final Integer _tmpConfirmedVersion;
                if (_cursor.isNull(_cursorIndexOfPrivacyStatsConfirmedVersion)) {
                  _tmpConfirmedVersion = null;
                } else {
                  _tmpConfirmedVersion = _cursor.getInt(_cursorIndexOfPrivacyStatsConfirmedVersion);
                }
                // The confirmed and current versions are boxed Integers, so an agreement with only
                // a text URL keeps both versions null.
                _tmpStatsAgreement.setConfirmedVersion(_tmpConfirmedVersion);
                final Integer _tmpCurrentVersion;
                if (_cursor.isNull(_cursorIndexOfPrivacyStatsCurrentVersion)) {
                  _tmpCurrentVersion = null;
                } else {
                  _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfPrivacyStatsCurrentVersion);
                }
                _tmpStatsAgreement.setCurrentVersion(_tmpCurrentVersion);
                final String _tmpTextUrl;
                if (_cursor.isNull(_cursorIndexOfPrivacyStatsTextUrl)) {
                  _tmpTextUrl = null;
                } else {
                  _tmpTextUrl = _cursor.getString(_cursorIndexOfPrivacyStatsTextUrl);
                }
                _tmpStatsAgreement.setTextUrl(_tmpTextUrl);
              } else {
                _tmpStatsAgreement = null;
              }
              final com.jalvazo.platform.model.device.DevicePrivacy.PrivacyAgreement _tmpCrashAgreement;
              if (!(_cursor.isNull(_cursorIndexOfPrivacyCrashConfirmedVersion) && _cursor.isNull(_cursorIndexOfPrivacyCrashCurrentVersion) && _cursor.isNull(_cursorIndexOfPrivacyCrashTextUrl))) {
                _tmpCrashAgreement = new com.jalvazo.platform.model.device.DevicePrivacy.PrivacyAgreement();
                final Integer _tmpConfirmedVersion_1;
                if (_cursor.isNull(_cursorIndexOfPrivacyCrashConfirmedVersion)) {
                  _tmpConfirmedVersion_1 = null;
                } else {
                  _tmpConfirmedVersion_1 = _cursor.getInt(_cursorIndexOfPrivacyCrashConfirmedVersion);
                }
                _tmpCrashAgreement.setConfirmedVersion(_tmpConfirmedVersion_1);
                final Integer _tmpCurrentVersion_1;
                if (_cursor.isNull(_cursorIndexOfPrivacyCrashCurrentVersion)) {
                  _tmpCurrentVersion_1 = null;
                } else {
                  _tmpCurrentVersion_1 = _cursor.getInt(_cursorIndexOfPrivacyCrashCurrentVersion);
                }
                _tmpCrashAgreement.setCurrentVersion(_tmpCurrentVersion_1);
                final String _tmpTextUrl_1;
                if (_cursor.isNull(_cursorIndexOfPrivacyCrashTextUrl)) {
                  _tmpTextUrl_1 = null;
                } else {
                  _tmpTextUrl_1 = _cursor.getString(_cursorIndexOfPrivacyCrashTextUrl);
                }
                _tmpCrashAgreement.setTextUrl(_tmpTextUrl_1);
              } else {
                _tmpCrashAgreement = null;
              }
              _tmpPrivacy = new com.jalvazo.platform.model.device.DevicePrivacy();
              final Boolean _tmpAutoSendCrash;
              final Integer _tmp_19;
              if (_cursor.isNull(_cursorIndexOfPrivacyAutoSendCrash)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getInt(_cursorIndexOfPrivacyAutoSendCrash);
              }
              // The crash and stats permissions are tri-state. Null means no value is stored,
              // which is not the same as an explicit refusal.
              _tmpAutoSendCrash = _tmp_19 == null ? null : _tmp_19 != 0;
              _tmpPrivacy.setAutoSendCrash(_tmpAutoSendCrash);
              final Boolean _tmpAllowSendStats;
              final Integer _tmp_20;
              if (_cursor.isNull(_cursorIndexOfPrivacyAllowSendStats)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getInt(_cursorIndexOfPrivacyAllowSendStats);
              }
              _tmpAllowSendStats = _tmp_20 == null ? null : _tmp_20 != 0;
              _tmpPrivacy.setAllowSendStats(_tmpAllowSendStats);
              _tmpPrivacy.setStatsAgreement(_tmpStatsAgreement);
              _tmpPrivacy.setCrashAgreement(_tmpCrashAgreement);
            } else {
              _tmpPrivacy = null;
            }
            final com.jalvazo.platform.model.device.DeviceTouch _tmpTouch;
            // The touch group exists when the limit, range or threshold is non-null.
            if (!(_cursor.isNull(_cursorIndexOfTouchLimit) && _cursor.isNull(_cursorIndexOfTouchRange) && _cursor.isNull(_cursorIndexOfTouchThreshold))) {
              final com.jalvazo.platform.model.device.DeviceTouch.Limit _tmpLimit;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfTouchLimit)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfTouchLimit);
              }
              // The limit and range columns both hold JSON decoded by the same stringToTouchLimit
              // method, which is why the range is typed as DeviceTouch.Limit.
              _tmpLimit = JsonConverter.INSTANCE.stringToTouchLimit(_tmp_21);
              final com.jalvazo.platform.model.device.DeviceTouch.Limit _tmpRange;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTouchRange)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTouchRange);
              }
              _tmpRange = JsonConverter.INSTANCE.stringToTouchLimit(_tmp_22);
              final int _tmpThreshold;
              // Threshold is a primitive. If only limit or range JSON is stored, a NULL
              // touch_threshold reads as 0.
              _tmpThreshold = _cursor.getInt(_cursorIndexOfTouchThreshold);
              // DeviceTouch is built through its constructor rather than setters. The argument
              // order is limit, range, threshold, and both JSON values share one type, so swapping
              // them would still compile.
              _tmpTouch = new com.jalvazo.platform.model.device.DeviceTouch(_tmpLimit,_tmpRange,_tmpThreshold);
            } else {
              _tmpTouch = null;
            }
            // The arguments are positional and must follow the DeviceInfo constructor order: id,
            // gui indicators, info, battery, display, screensaver, audio, wifi, bluetooth, memory,
            // clock, privacy, touch. Any group may be null when all of its columns are NULL.
            _result = new DeviceInfo(_tmpDeviceId,_tmpGuiIndicators,_tmpInfo,_tmpBattery,_tmpDisplay,_tmpScreensaver,_tmpAudio,_tmpWifi,_tmpBluetooth,_tmpMemory,_tmpClock,_tmpPrivacy,_tmpTouch);
          } else {
            // No matching row gives null. A LiveData observer must expect null both before the
            // device is first stored and after its row is deleted.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every path, including a missing column, a
          // converter exception or an empty result. The statement itself is not released here,
          // because later re-queries still need it.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is no longer referenced.
      @Override
      protected void finalize() {
        // The pooled statement goes back only when the garbage collector finalizes this callable.
        // That happens at no fixed time, so the bound id stays held until then.
        _statement.release();
      }
    });
  }

}
