package app.device.db;

import P0.G_2;
import P0.j_2;
import P0.k_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.device.convert.JsonConverter;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Reads one device's cached state from JalvaZoInfoTable and rebuilds the nested DeviceInfo model
 * from flat columns. Each column name starts with its group's prefix, such as info_, display_ or
 * wifi_. A nested group comes back as null only when every one of its columns is NULL. If any one
 * column is set, the group object is built and its other fields take their null or default values.
 */
@SuppressWarnings("all")
public final class DeviceInfoDaoImpl implements DeviceInfoDao {
  /**
   * This is the database every query in this class runs against. Both CoroutinesRoom.execute and
   * DBUtil.query take it.
   */
  private final RoomDatabase database;

  private final k_2 deviceInfoInserter;

  private final j_2 firstAdapter;

  private final j_2 secondAdapter;

  private final j_2 thirdAdapter;

  private final j_2 fourthAdapter;

  private final j_2 fifthAdapter;

  private final j_2 sixthAdapter;

  private final G_2 firstStatement;

  private final G_2 secondStatement;

  private final G_2 thirdStatement;

  private final G_2 fourthStatement;

  @Override
  public Object getDeviceInfo(final String deviceId, final Continuation continuation) {
    final String _sql = "SELECT * FROM JalvaZoInfoTable WHERE deviceId=?";
    // The second argument is the number of "?" placeholders in _sql. If a placeholder is added to
    // the query, this count and the bindings below must change with it. The acquired statement
    // must be handed back through release(), which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId binds SQL NULL. In SQL, "deviceId = NULL" is never true, so a null id
    // matches no row and the method returns null instead of throwing.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read does not run inside a transaction. The cancellation signal
    // lets a cancelled coroutine stop the query instead of waiting for it to finish.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new
        Callable<DeviceInfo>() {
      @Override
      public DeviceInfo call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the column is absent. Renaming or dropping any of
          // these columns in the table without changing the string here makes every read fail, not
          // just the field concerned. The indexes are looked up once, before the row is read, so
          // the lookups happen even when no row matches.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIndicatorsWifiConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "gui_indicators_wifi_connection");
          final int _cursorIndexOfPowerSource = CursorUtil.getColumnIndexOrThrow(_cursor, "info_power_source");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "info_remote_id");
          final int _cursorIndexOfDeviceSN = CursorUtil.getColumnIndexOrThrow(_cursor, "info_serial_number");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_name");
          final int _cursorIndexOfKernelVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_kernel_version");
          final int _cursorIndexOfUbootVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_uboot_version");
          final int _cursorIndexOfBspVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_bsp_version");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_display_mode");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_model");
          final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_software_version");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "info_locale");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "info_features");
          final int _cursorIndexOfSoftwareCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "info_software_capabilities");
          final int _cursorIndexOfHardwareCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "info_hardware_capabilities");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_update_available_version");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "info_update_available_status");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "info_update_available_download_url");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_available");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_state");
          final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "display_brightness");
          final int _cursorIndexOfAutoBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "display_auto_brightness");
          final int _cursorIndexOfScreenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "display_screen_on");
          final int _cursorIndexOfMinBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "display_bright_limit_min");
          final int _cursorIndexOfMaxBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "display_bright_limit_max");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "display_brightness_range_min");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "display_brightness_range_max");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_title");
          final int _cursorIndexOfScrollType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_scroll_type");
          final int _cursorIndexOfSupportsSpeedChange = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_supports_speed_change");
          final int _cursorIndexOfScrollSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_scroll_speed");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "screensaver_enabled");
          final int _cursorIndexOfWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "screensaver_widget");
          final int _cursorIndexOfModes = CursorUtil.getColumnIndexOrThrow(_cursor, "screensaver_modes");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          final int _cursorIndexOfLimitMin = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_limit_mLimitMin");
          final int _cursorIndexOfLimitMax = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_limit_mLimitMax");
          final int _cursorIndexOfVolumeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_range_mVolumeMin");
          final int _cursorIndexOfVolumeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume_range_mVolumeMax");
          final int _cursorIndexOfAvailable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_available");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_hidden");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_active");
          final int _cursorIndexOfMode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_mode");
          final int _cursorIndexOfEssid = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_essid");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_password");
          final int _cursorIndexOfEncryption = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_encryption");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_address");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ip");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_mask");
          final int _cursorIndexOfRouter = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_router");
          final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_dns");
          final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_strength");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_wpaent_username");
          final int _cursorIndexOfPassword_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_wpaent_password");
          final int _cursorIndexOfAvailable_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_available");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_name");
          final int _cursorIndexOfActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_active");
          final int _cursorIndexOfDiscoverable = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_discoverable");
          final int _cursorIndexOfActive_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_ble_active");
          final int _cursorIndexOfAdvertising = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_ble_advertising");
          final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_ble_connectable");
          final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_total_ram");
          final int _cursorIndexOfTotalFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_total_flash");
          final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_free_ram");
          final int _cursorIndexOfFreeFlash = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_free_flash");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_timezone");
          final int _cursorIndexOfMode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_mode");
          final int _cursorIndexOfTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_time_utc");
          final int _cursorIndexOfAutoSendCrash = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_auto_send_crash");
          final int _cursorIndexOfAllowSendStats = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_allow_send_stats");
          final int _cursorIndexOfConfirmedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_stats_confirmed_version");
          final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_stats_current_version");
          final int _cursorIndexOfTextUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_stats_text_url");
          final int _cursorIndexOfConfirmedVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_crash_confirmed_version");
          final int _cursorIndexOfCurrentVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_crash_current_version");
          final int _cursorIndexOfTextUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_crash_text_url");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_limit");
          final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_range");
          final int _cursorIndexOfThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_threshold");
          final DeviceInfo _result;
          // Only the first row is read. If the query returns no rows, the result is null. If it
          // returns more than one, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final DeviceGuiStatusIndicators _tmpIndicators;
            if (!(_cursor.isNull(_cursorIndexOfIndicatorsWifiConnection) )) {
              _tmpIndicators = new DeviceGuiStatusIndicators();
              final Boolean _tmpWifiConnection;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIndicatorsWifiConnection)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIndicatorsWifiConnection);
              }
              // Booleans are stored as integers. NULL maps to null, 0 to false, and any other
              // value to true, so a stored 2 reads as true.
              _tmpWifiConnection = _tmp == null ? null : _tmp != 0;
              _tmpIndicators.setWifiConnection(_tmpWifiConnection);
            }  else  {
              _tmpIndicators = null;
            }
            final DeviceInfoInfo _tmpInfo;
            // The info group's null test also covers the three update-available columns. A row
            // with only an update version, status or URL still yields a non-null DeviceInfoInfo
            // with all its other fields null.
            if ((_cursor.isNull(_cursorIndexOfPowerSource) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfDeviceSN) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfKernelVersion) && _cursor.isNull(_cursorIndexOfUbootVersion) && _cursor.isNull(_cursorIndexOfBspVersion) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfSwVersion) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfFeatures) && _cursor.isNull(_cursorIndexOfSoftwareCapabilities) && _cursor.isNull(_cursorIndexOfHardwareCapabilities) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfDownloadUrl))) {
              _tmpInfo = null;
            } else {
              final DeviceInfoInfo.UpdateAvailable _tmpUpdateAvailable;
              // The update-available object is null only when version, status and download URL are
              // all NULL. If any one is set, the object is built and the others stay null.
              if ((_cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfDownloadUrl))) {
                _tmpUpdateAvailable = null;
              } else {
                _tmpUpdateAvailable = new DeviceInfoInfo.UpdateAvailable();
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                _tmpUpdateAvailable.setVersion(_tmpVersion);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpUpdateAvailable.setStatus(_tmpStatus);
                final String _tmpDownloadUrl;
                if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                  _tmpDownloadUrl = null;
                } else {
                  _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                }
                _tmpUpdateAvailable.setDownloadUrl(_tmpDownloadUrl);
              }
              // The update-available object is built before its parent, and attached last in this
              // block.
              _tmpInfo = new DeviceInfoInfo();
              final String _tmpPowerSource;
              if (_cursor.isNull(_cursorIndexOfPowerSource)) {
                _tmpPowerSource = null;
              } else {
                _tmpPowerSource = _cursor.getString(_cursorIndexOfPowerSource);
              }
              _tmpInfo.setPowerSource(_tmpPowerSource);
              final String _tmpRemoteId;
              if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                _tmpRemoteId = null;
              } else {
                _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
              }
              _tmpInfo.setRemoteId(_tmpRemoteId);
              final String _tmpDeviceSN;
              if (_cursor.isNull(_cursorIndexOfDeviceSN)) {
                _tmpDeviceSN = null;
              } else {
                _tmpDeviceSN = _cursor.getString(_cursorIndexOfDeviceSN);
              }
              _tmpInfo.setDeviceSN(_tmpDeviceSN);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              _tmpInfo.setDeviceName(_tmpDeviceName);
              final String _tmpKernelVersion;
              if (_cursor.isNull(_cursorIndexOfKernelVersion)) {
                _tmpKernelVersion = null;
              } else {
                _tmpKernelVersion = _cursor.getString(_cursorIndexOfKernelVersion);
              }
              _tmpInfo.setKernelVersion(_tmpKernelVersion);
              final String _tmpUbootVersion;
              if (_cursor.isNull(_cursorIndexOfUbootVersion)) {
                _tmpUbootVersion = null;
              } else {
                _tmpUbootVersion = _cursor.getString(_cursorIndexOfUbootVersion);
              }
              _tmpInfo.setUbootVersion(_tmpUbootVersion);
              final String _tmpBspVersion;
              if (_cursor.isNull(_cursorIndexOfBspVersion)) {
                _tmpBspVersion = null;
              } else {
                _tmpBspVersion = _cursor.getString(_cursorIndexOfBspVersion);
              }
              _tmpInfo.setBspVersion(_tmpBspVersion);
              final String _tmpMode;
              if (_cursor.isNull(_cursorIndexOfMode)) {
                _tmpMode = null;
              } else {
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
              }
              _tmpInfo.setMode(_tmpMode);
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
              }
              _tmpInfo.setModel(_tmpModel);
              final String _tmpSwVersion;
              if (_cursor.isNull(_cursorIndexOfSwVersion)) {
                _tmpSwVersion = null;
              } else {
                _tmpSwVersion = _cursor.getString(_cursorIndexOfSwVersion);
              }
              _tmpInfo.setSwVersion(_tmpSwVersion);
              final String _tmpLocale;
              if (_cursor.isNull(_cursorIndexOfLocale)) {
                _tmpLocale = null;
              } else {
                _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
              }
              _tmpInfo.setLocale(_tmpLocale);
              final String _tmpFeatures;
              if (_cursor.isNull(_cursorIndexOfFeatures)) {
                _tmpFeatures = null;
              } else {
                _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
              }
              // Features and the two capability columns are stored as JSON text. The raw string,
              // which may be null, is handed to JsonConverter to turn into model objects.
              _tmpInfo.setFeatures(JsonConverter.INSTANCE.deviceFeaturesFromJson(_tmpFeatures));
              final String _tmpSoftwareCapabilities;
              if (_cursor.isNull(_cursorIndexOfSoftwareCapabilities)) {
                _tmpSoftwareCapabilities = null;
              } else {
                _tmpSoftwareCapabilities = _cursor.getString(_cursorIndexOfSoftwareCapabilities);
              }
              _tmpInfo.setSoftwareCapabilities(JsonConverter.INSTANCE.softwareCapabilitiesFromJson(_tmpSoftwareCapabilities));
              final String _tmpHardwareCapabilities;
              if (_cursor.isNull(_cursorIndexOfHardwareCapabilities)) {
                _tmpHardwareCapabilities = null;
              } else {
                _tmpHardwareCapabilities = _cursor.getString(_cursorIndexOfHardwareCapabilities);
              }
              _tmpInfo.setHardwareCapabilities(JsonConverter.INSTANCE.hardwareCapabilitiesFromJson(_tmpHardwareCapabilities));
              _tmpInfo.setUpdateAvailable(_tmpUpdateAvailable);
            }
            final DeviceInfoBattery _tmpBattery;
            if ((_cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfState))) {
              _tmpBattery = null;
            } else {
              _tmpBattery = new DeviceInfoBattery();
              final Boolean _tmpAvailable;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAvailable)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfAvailable);
              }
              _tmpAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
              _tmpBattery.setAvailable(_tmpAvailable);
              // Level is read as a primitive with no null check. If a row has an available flag or
              // a state but a NULL level, the level comes back as 0, not null. Callers cannot tell
              // a stored 0 from a missing level.
              _tmpBattery.setLevel(_cursor.getInt(_cursorIndexOfLevel));
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              _tmpBattery.setState(_tmpState);
            }
            final DeviceInfoDisplay _tmpDisplay;
            // The display group's test lists the columns of its limit, range and text sub-groups.
            // A row where only a text column is set still yields a DeviceInfoDisplay.
            if ((_cursor.isNull(_cursorIndexOfBrightness) && _cursor.isNull(_cursorIndexOfAutoBrightness) && _cursor.isNull(_cursorIndexOfScreenOn) && _cursor.isNull(_cursorIndexOfMinBrightness) && _cursor.isNull(_cursorIndexOfMaxBrightness) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfScrollType) && _cursor.isNull(_cursorIndexOfSupportsSpeedChange) && _cursor.isNull(_cursorIndexOfScrollSpeed))) {
              _tmpDisplay = null;
            } else {
              final DeviceInfoDisplayBrightnessLimit _tmpBrightnessLimit;
              // The brightness limit uses nullable Integers. If only one bound is stored, it is
              // kept and the other stays null.
              if ((_cursor.isNull(_cursorIndexOfMinBrightness) && _cursor.isNull(_cursorIndexOfMaxBrightness))) {
                _tmpBrightnessLimit = null;
              } else {
                _tmpBrightnessLimit = new DeviceInfoDisplayBrightnessLimit();
                final Integer _tmpMinBrightness;
                if (_cursor.isNull(_cursorIndexOfMinBrightness)) {
                  _tmpMinBrightness = null;
                } else {
                  _tmpMinBrightness = _cursor.getInt(_cursorIndexOfMinBrightness);
                }
                _tmpBrightnessLimit.setMinBrightness(_tmpMinBrightness);
                final Integer _tmpMaxBrightness;
                if (_cursor.isNull(_cursorIndexOfMaxBrightness)) {
                  _tmpMaxBrightness = null;
                } else {
                  _tmpMaxBrightness = _cursor.getInt(_cursorIndexOfMaxBrightness);
                }
                _tmpBrightnessLimit.setMaxBrightness(_tmpMaxBrightness);
              }
              final DeviceInfoDisplayBrightnessRange _tmpBrightnessRange;
              // The brightness range follows the same rule as the limit. The object exists if
              // either bound is stored, and a missing bound stays null.
              if ((_cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax))) {
                _tmpBrightnessRange = null;
              } else {
                _tmpBrightnessRange = new DeviceInfoDisplayBrightnessRange();
                final Integer _tmpMin;
                if (_cursor.isNull(_cursorIndexOfMin)) {
                  _tmpMin = null;
                } else {
                  _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                }
                _tmpBrightnessRange.setMin(_tmpMin);
                final Integer _tmpMax;
                if (_cursor.isNull(_cursorIndexOfMax)) {
                  _tmpMax = null;
                } else {
                  _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                }
                _tmpBrightnessRange.setMax(_tmpMax);
              }
              final DeviceInfoDisplayText _tmpText;
              // The text sub-group is built if any of title, scroll type, speed-change flag or
              // scroll speed is non-NULL.
              if ((_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfScrollType) && _cursor.isNull(_cursorIndexOfSupportsSpeedChange) && _cursor.isNull(_cursorIndexOfScrollSpeed))) {
                _tmpText = null;
              } else {
                _tmpText = new DeviceInfoDisplayText();
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _tmpText.setTitle(_tmpTitle);
                final String _tmpScrollType;
                if (_cursor.isNull(_cursorIndexOfScrollType)) {
                  _tmpScrollType = null;
                } else {
                  _tmpScrollType = _cursor.getString(_cursorIndexOfScrollType);
                }
                _tmpText.setScrollType(_tmpScrollType);
                final Boolean _tmpSupportsSpeedChange;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSupportsSpeedChange)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfSupportsSpeedChange);
                }
                _tmpSupportsSpeedChange = _tmp_2 == null ? null : _tmp_2 != 0;
                _tmpText.setSupportsSpeedChange(_tmpSupportsSpeedChange);
                final Float _tmpScrollSpeed;
                if (_cursor.isNull(_cursorIndexOfScrollSpeed)) {
                  _tmpScrollSpeed = null;
                } else {
                  // Scroll speed is read as a float and may keep a fractional value such as 1.5. A
                  // NULL stays null.
                  _tmpScrollSpeed = _cursor.getFloat(_cursorIndexOfScrollSpeed);
                }
                _tmpText.setScrollSpeed(_tmpScrollSpeed);
              }
              _tmpDisplay = new DeviceInfoDisplay();
              final Integer _tmpBrightness;
              if (_cursor.isNull(_cursorIndexOfBrightness)) {
                _tmpBrightness = null;
              } else {
                _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
              }
              _tmpDisplay.setBrightness(_tmpBrightness);
              final Boolean _tmpAutoBrightness;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfAutoBrightness)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfAutoBrightness);
              }
              _tmpAutoBrightness = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpDisplay.setAutoBrightness(_tmpAutoBrightness);
              final Boolean _tmpScreenOn;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfScreenOn)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfScreenOn);
              }
              _tmpScreenOn = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpDisplay.setScreenOn(_tmpScreenOn);
              _tmpDisplay.setBrightnessLimit(_tmpBrightnessLimit);
              _tmpDisplay.setBrightnessRange(_tmpBrightnessRange);
              _tmpDisplay.setText(_tmpText);
            }
            final DeviceInfoScreensaver _tmpScreensaver;
            if ((_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfWidget) && _cursor.isNull(_cursorIndexOfModes))) {
              _tmpScreensaver = null;
            } else {
              _tmpScreensaver = new DeviceInfoScreensaver();
              final boolean _tmpEnabled;
              // Enabled is a primitive boolean read with no null check. A screensaver row with
              // only a widget or modes set reads back as enabled = false. Any non-zero stored
              // value reads as true.
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled) != 0;
              _tmpScreensaver.setEnabled(_tmpEnabled);
              final String _tmpWidget;
              if (_cursor.isNull(_cursorIndexOfWidget)) {
                _tmpWidget = null;
              } else {
                _tmpWidget = _cursor.getString(_cursorIndexOfWidget);
              }
              _tmpScreensaver.setWidget(_tmpWidget);
              final Map<String, Object> _tmpModes;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfModes)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfModes);
              }
              // Screensaver modes are stored as a JSON text column and turned back into a
              // String-to-Object map. The raw string passed in may be null.
              _tmpModes = JsonConverter.INSTANCE.stringObjectMapFromJson(_tmp_5);
              _tmpScreensaver.setModes(_tmpModes);
            }
            final DeviceInfoAudio _tmpAudio;
            // The audio group is null only when the volume and all four limit and range columns
            // are NULL.
            if ((_cursor.isNull(_cursorIndexOfVolume) && _cursor.isNull(_cursorIndexOfLimitMin) && _cursor.isNull(_cursorIndexOfLimitMax) && _cursor.isNull(_cursorIndexOfVolumeMin) && _cursor.isNull(_cursorIndexOfVolumeMax))) {
              _tmpAudio = null;
            } else {
              final DeviceInfoAudioVolumeLimit _tmpVolumeLimit;
              if ((_cursor.isNull(_cursorIndexOfLimitMin) && _cursor.isNull(_cursorIndexOfLimitMax))) {
                _tmpVolumeLimit = null;
              } else {
                _tmpVolumeLimit = new DeviceInfoAudioVolumeLimit();
                final int _tmpLimitMin;
                // Both limits are primitive ints. This group is built as soon as either limit
                // column is non-NULL, so a row with only a minimum stored reads the maximum as 0.
                // For example, a stored min of 10 with a NULL max gives limits 10 and 0.
                _tmpLimitMin = _cursor.getInt(_cursorIndexOfLimitMin);
                _tmpVolumeLimit.setLimitMin(_tmpLimitMin);
                final int _tmpLimitMax;
                _tmpLimitMax = _cursor.getInt(_cursorIndexOfLimitMax);
                _tmpVolumeLimit.setLimitMax(_tmpLimitMax);
              }
              final DeviceInfoAudioVolumeRange _tmpVolumeRange;
              if ((_cursor.isNull(_cursorIndexOfVolumeMin) && _cursor.isNull(_cursorIndexOfVolumeMax))) {
                _tmpVolumeRange = null;
              } else {
                _tmpVolumeRange = new DeviceInfoAudioVolumeRange();
                final int _tmpVolumeMin;
                // The same rule as the volume limits applies here. If only one end of the volume
                // range is stored, the other end reads as 0, not null.
                _tmpVolumeMin = _cursor.getInt(_cursorIndexOfVolumeMin);
                _tmpVolumeRange.setVolumeMin(_tmpVolumeMin);
                final int _tmpVolumeMax;
                _tmpVolumeMax = _cursor.getInt(_cursorIndexOfVolumeMax);
                _tmpVolumeRange.setVolumeMax(_tmpVolumeMax);
              }
              _tmpAudio = new DeviceInfoAudio();
              final int _tmpVolume;
              // Volume is a primitive int. If the audio group exists only because a limit or range
              // column is set, the volume reads as 0.
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              _tmpAudio.setVolume(_tmpVolume);
              _tmpAudio.setVolumeLimit(_tmpVolumeLimit);
              _tmpAudio.setVolumeRange(_tmpVolumeRange);
            }
            final DeviceInfoWifi _tmpWifi;
            // The Wi-Fi test includes the two WPA-Enterprise columns. A row with only an
            // enterprise username still yields a DeviceInfoWifi whose other fields are null.
            if ((_cursor.isNull(_cursorIndexOfAvailable_1) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfMode_1) && _cursor.isNull(_cursorIndexOfEssid) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfEncryption) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfIp) && _cursor.isNull(_cursorIndexOfMask) && _cursor.isNull(_cursorIndexOfRouter) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfStrength) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfPassword_1))) {
              _tmpWifi = null;
            } else {
              final DeviceInfoWifi.WPAEnterprise _tmpWpaEnterprise;
              // The WPA-Enterprise credentials use their own wifi_wpaent_ columns, separate from
              // wifi_password. That is why the cursor index for the enterprise password carries
              // the _1 suffix.
              if ((_cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfPassword_1))) {
                _tmpWpaEnterprise = null;
              } else {
                _tmpWpaEnterprise = new DeviceInfoWifi.WPAEnterprise();
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                  _tmpUsername = null;
                } else {
                  _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _tmpWpaEnterprise.setUsername(_tmpUsername);
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword_1)) {
                  _tmpPassword = null;
                } else {
                  _tmpPassword = _cursor.getString(_cursorIndexOfPassword_1);
                }
                _tmpWpaEnterprise.setPassword(_tmpPassword);
              }
              _tmpWifi = new DeviceInfoWifi();
              final Boolean _tmpAvailable_1;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfAvailable_1)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfAvailable_1);
              }
              _tmpAvailable_1 = _tmp_6 == null ? null : _tmp_6 != 0;
              _tmpWifi.setAvailable(_tmpAvailable_1);
              final Boolean _tmpHidden;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfHidden)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfHidden);
              }
              _tmpHidden = _tmp_7 == null ? null : _tmp_7 != 0;
              _tmpWifi.setHidden(_tmpHidden);
              final Boolean _tmpActive;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfActive)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfActive);
              }
              _tmpActive = _tmp_8 == null ? null : _tmp_8 != 0;
              _tmpWifi.setActive(_tmpActive);
              final String _tmpMode_1;
              if (_cursor.isNull(_cursorIndexOfMode_1)) {
                _tmpMode_1 = null;
              } else {
                _tmpMode_1 = _cursor.getString(_cursorIndexOfMode_1);
              }
              _tmpWifi.setMode(_tmpMode_1);
              final String _tmpEssid;
              if (_cursor.isNull(_cursorIndexOfEssid)) {
                _tmpEssid = null;
              } else {
                _tmpEssid = _cursor.getString(_cursorIndexOfEssid);
              }
              _tmpWifi.setEssid(_tmpEssid);
              final String _tmpPassword_1;
              // This reads wifi_password through _cursorIndexOfPassword. The enterprise password
              // uses _cursorIndexOfPassword_1, so mixing up the two indexes would swap the
              // passwords.
              if (_cursor.isNull(_cursorIndexOfPassword)) {
                _tmpPassword_1 = null;
              } else {
                _tmpPassword_1 = _cursor.getString(_cursorIndexOfPassword);
              }
              _tmpWifi.setPassword(_tmpPassword_1);
              final String _tmpEncryption;
              if (_cursor.isNull(_cursorIndexOfEncryption)) {
                _tmpEncryption = null;
              } else {
                _tmpEncryption = _cursor.getString(_cursorIndexOfEncryption);
              }
              _tmpWifi.setEncryption(_tmpEncryption);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              _tmpWifi.setAddress(_tmpAddress);
              final String _tmpIp;
              if (_cursor.isNull(_cursorIndexOfIp)) {
                _tmpIp = null;
              } else {
                _tmpIp = _cursor.getString(_cursorIndexOfIp);
              }
              _tmpWifi.setIp(_tmpIp);
              final String _tmpMask;
              if (_cursor.isNull(_cursorIndexOfMask)) {
                _tmpMask = null;
              } else {
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
              }
              _tmpWifi.setMask(_tmpMask);
              final String _tmpRouter;
              if (_cursor.isNull(_cursorIndexOfRouter)) {
                _tmpRouter = null;
              } else {
                _tmpRouter = _cursor.getString(_cursorIndexOfRouter);
              }
              _tmpWifi.setRouter(_tmpRouter);
              final List<String> _tmpDns;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfDns)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfDns);
              }
              // The DNS servers are stored as one JSON text column and turned back into a list of
              // strings.
              _tmpDns = JsonConverter.INSTANCE.stringsFromJson(_tmp_9);
              _tmpWifi.setDns(_tmpDns);
              final Integer _tmpStrength;
              if (_cursor.isNull(_cursorIndexOfStrength)) {
                _tmpStrength = null;
              } else {
                _tmpStrength = _cursor.getInt(_cursorIndexOfStrength);
              }
              _tmpWifi.setStrength(_tmpStrength);
              _tmpWifi.setWpaEnterprise(_tmpWpaEnterprise);
            }
            final DeviceInfoBluetooth _tmpBluetooth;
            // The Bluetooth test includes the three bluetooth_ble_ columns. BLE data alone is
            // enough to create the outer Bluetooth object.
            if ((_cursor.isNull(_cursorIndexOfAvailable_2) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfActive_1) && _cursor.isNull(_cursorIndexOfDiscoverable) && _cursor.isNull(_cursorIndexOfActive_2) && _cursor.isNull(_cursorIndexOfAdvertising) && _cursor.isNull(_cursorIndexOfConnectable))) {
              _tmpBluetooth = null;
            } else {
              final DeviceInfoBluetooth.DeviceInfoBLE _tmpLowEnergy;
              // The low-energy sub-group is null only when active, advertising and connectable are
              // all NULL. Its active flag comes from the bluetooth_ble_active column through
              // _cursorIndexOfActive_2, not from bluetooth_active.
              if ((_cursor.isNull(_cursorIndexOfActive_2) && _cursor.isNull(_cursorIndexOfAdvertising) && _cursor.isNull(_cursorIndexOfConnectable))) {
                _tmpLowEnergy = null;
              } else {
                _tmpLowEnergy = new DeviceInfoBluetooth.DeviceInfoBLE();
                final Boolean _tmpActive_1;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfActive_2)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getInt(_cursorIndexOfActive_2);
                }
                _tmpActive_1 = _tmp_10 == null ? null : _tmp_10 != 0;
                _tmpLowEnergy.setActive(_tmpActive_1);
                final Boolean _tmpAdvertising;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfAdvertising)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfAdvertising);
                }
                _tmpAdvertising = _tmp_11 == null ? null : _tmp_11 != 0;
                _tmpLowEnergy.setAdvertising(_tmpAdvertising);
                final Boolean _tmpConnectable;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfConnectable)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getInt(_cursorIndexOfConnectable);
                }
                _tmpConnectable = _tmp_12 == null ? null : _tmp_12 != 0;
                _tmpLowEnergy.setConnectable(_tmpConnectable);
              }
              _tmpBluetooth = new DeviceInfoBluetooth();
              final Boolean _tmpAvailable_2;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfAvailable_2)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfAvailable_2);
              }
              _tmpAvailable_2 = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpBluetooth.setAvailable(_tmpAvailable_2);
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
              }
              _tmpBluetooth.setAddress(_tmpAddress_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpBluetooth.setName(_tmpName);
              final Boolean _tmpActive_2;
              final Integer _tmp_14;
              // This reads bluetooth_active through _cursorIndexOfActive_1. The BLE active flag
              // uses _Active_2, and the Wi-Fi one uses the unsuffixed index.
              if (_cursor.isNull(_cursorIndexOfActive_1)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfActive_1);
              }
              _tmpActive_2 = _tmp_14 == null ? null : _tmp_14 != 0;
              _tmpBluetooth.setActive(_tmpActive_2);
              final Boolean _tmpDiscoverable;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfDiscoverable)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfDiscoverable);
              }
              _tmpDiscoverable = _tmp_15 == null ? null : _tmp_15 != 0;
              _tmpBluetooth.setDiscoverable(_tmpDiscoverable);
              _tmpBluetooth.setLowEnergy(_tmpLowEnergy);
            }
            final DeviceInfoMemory _tmpMemory;
            // The memory group is null only when all four RAM and flash columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfTotalFlash) && _cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfFreeFlash))) {
              _tmpMemory = null;
            } else {
              _tmpMemory = new DeviceInfoMemory();
              final long _tmpTotalRam;
              // The memory figures are read as longs, so values past the int range are kept
              // intact. For example, 4294967296 would not fit in an int. Each of the four fields
              // is a primitive, so a NULL column in a partly filled memory row reads as 0.
              _tmpTotalRam = _cursor.getLong(_cursorIndexOfTotalRam);
              _tmpMemory.setTotalRam(_tmpTotalRam);
              final long _tmpTotalFlash;
              _tmpTotalFlash = _cursor.getLong(_cursorIndexOfTotalFlash);
              _tmpMemory.setTotalFlash(_tmpTotalFlash);
              final long _tmpFreeRam;
              _tmpFreeRam = _cursor.getLong(_cursorIndexOfFreeRam);
              _tmpMemory.setFreeRam(_tmpFreeRam);
              final long _tmpFreeFlash;
              _tmpFreeFlash = _cursor.getLong(_cursorIndexOfFreeFlash);
              _tmpMemory.setFreeFlash(_tmpFreeFlash);
            }
            final DeviceInfoClock _tmpClock;
            // The clock fields are kept as strings exactly as stored, including the UTC time.
            // Nothing is parsed here.
            if ((_cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfMode_2) && _cursor.isNull(_cursorIndexOfTimeUtc))) {
              _tmpClock = null;
            } else {
              _tmpClock = new DeviceInfoClock();
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _tmpClock.setTimeZone(_tmpTimeZone);
              final String _tmpMode_2;
              if (_cursor.isNull(_cursorIndexOfMode_2)) {
                _tmpMode_2 = null;
              } else {
                _tmpMode_2 = _cursor.getString(_cursorIndexOfMode_2);
              }
              _tmpClock.setMode(_tmpMode_2);
              final String _tmpTimeUtc;
              if (_cursor.isNull(_cursorIndexOfTimeUtc)) {
                _tmpTimeUtc = null;
              } else {
                _tmpTimeUtc = _cursor.getString(_cursorIndexOfTimeUtc);
              }
              _tmpClock.setTimeUtc(_tmpTimeUtc);
            }
            final DevicePrivacy _tmpPrivacy;
            // The privacy group covers the two flags plus both agreements. A row with only
            // agreement data still yields a DevicePrivacy.
            if ((_cursor.isNull(_cursorIndexOfAutoSendCrash) && _cursor.isNull(_cursorIndexOfAllowSendStats) && _cursor.isNull(_cursorIndexOfConfirmedVersion) && _cursor.isNull(_cursorIndexOfCurrentVersion) && _cursor.isNull(_cursorIndexOfTextUrl) && _cursor.isNull(_cursorIndexOfConfirmedVersion_1) && _cursor.isNull(_cursorIndexOfCurrentVersion_1) && _cursor.isNull(_cursorIndexOfTextUrl_1))) {
              _tmpPrivacy = null;
            } else {
              final DevicePrivacy.PrivacyAgreement _tmpStatsAgreement;
              // The stats and crash agreements share the PrivacyAgreement type but read different
              // column sets. The crash columns use the _1 index suffix, so the two must not be
              // swapped.
              if ((_cursor.isNull(_cursorIndexOfConfirmedVersion) && _cursor.isNull(_cursorIndexOfCurrentVersion) && _cursor.isNull(_cursorIndexOfTextUrl))) {
                _tmpStatsAgreement = null;
              } else {
                _tmpStatsAgreement = new DevicePrivacy.PrivacyAgreement();
                final Integer _tmpConfirmedVersion;
                if (_cursor.isNull(_cursorIndexOfConfirmedVersion)) {
                  _tmpConfirmedVersion = null;
                } else {
                  _tmpConfirmedVersion = _cursor.getInt(_cursorIndexOfConfirmedVersion);
                }
                _tmpStatsAgreement.setConfirmedVersion(_tmpConfirmedVersion);
                final Integer _tmpCurrentVersion;
                if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
                  _tmpCurrentVersion = null;
                } else {
                  _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
                }
                _tmpStatsAgreement.setCurrentVersion(_tmpCurrentVersion);
                final String _tmpTextUrl;
                if (_cursor.isNull(_cursorIndexOfTextUrl)) {
                  _tmpTextUrl = null;
                } else {
                  _tmpTextUrl = _cursor.getString(_cursorIndexOfTextUrl);
                }
                _tmpStatsAgreement.setTextUrl(_tmpTextUrl);
              }
              final DevicePrivacy.PrivacyAgreement _tmpCrashAgreement;
              if ((_cursor.isNull(_cursorIndexOfConfirmedVersion_1) && _cursor.isNull(_cursorIndexOfCurrentVersion_1) && _cursor.isNull(_cursorIndexOfTextUrl_1))) {
                _tmpCrashAgreement = null;
              } else {
                _tmpCrashAgreement = new DevicePrivacy.PrivacyAgreement();
                final Integer _tmpConfirmedVersion_1;
                if (_cursor.isNull(_cursorIndexOfConfirmedVersion_1)) {
                  _tmpConfirmedVersion_1 = null;
                } else {
                  _tmpConfirmedVersion_1 = _cursor.getInt(_cursorIndexOfConfirmedVersion_1);
                }
                _tmpCrashAgreement.setConfirmedVersion(_tmpConfirmedVersion_1);
                final Integer _tmpCurrentVersion_1;
                if (_cursor.isNull(_cursorIndexOfCurrentVersion_1)) {
                  _tmpCurrentVersion_1 = null;
                } else {
                  _tmpCurrentVersion_1 = _cursor.getInt(_cursorIndexOfCurrentVersion_1);
                }
                _tmpCrashAgreement.setCurrentVersion(_tmpCurrentVersion_1);
                final String _tmpTextUrl_1;
                if (_cursor.isNull(_cursorIndexOfTextUrl_1)) {
                  _tmpTextUrl_1 = null;
                } else {
                  _tmpTextUrl_1 = _cursor.getString(_cursorIndexOfTextUrl_1);
                }
                _tmpCrashAgreement.setTextUrl(_tmpTextUrl_1);
              }
              _tmpPrivacy = new DevicePrivacy();
              final Boolean _tmpAutoSendCrash;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfAutoSendCrash)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfAutoSendCrash);
              }
              _tmpAutoSendCrash = _tmp_16 == null ? null : _tmp_16 != 0;
              _tmpPrivacy.setAutoSendCrash(_tmpAutoSendCrash);
              final Boolean _tmpAllowSendStats;
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfAllowSendStats)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfAllowSendStats);
              }
              _tmpAllowSendStats = _tmp_17 == null ? null : _tmp_17 != 0;
              _tmpPrivacy.setAllowSendStats(_tmpAllowSendStats);
              _tmpPrivacy.setStatsAgreement(_tmpStatsAgreement);
              _tmpPrivacy.setCrashAgreement(_tmpCrashAgreement);
            }
            final DeviceTouch _tmpTouch;
            // The touch group is null only when limit, range and threshold are all NULL. Limit and
            // range are JSON text columns.
            if ((_cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfRange) && _cursor.isNull(_cursorIndexOfThreshold))) {
              _tmpTouch = null;
            } else {
              final String _tmpLimit;
              if (_cursor.isNull(_cursorIndexOfLimit)) {
                _tmpLimit = null;
              } else {
                _tmpLimit = _cursor.getString(_cursorIndexOfLimit);
              }
              final DeviceTouch.Limit _tmp_18;
              // The limit string, which may be null, goes straight to the converter. What a null
              // column turns into depends on touchLimitFromJson.
              _tmp_18 = JsonConverter.INSTANCE.touchLimitFromJson(_tmpLimit);
              final DeviceTouch.Limit _tmpRange;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfRange)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfRange);
              }
              _tmpRange = JsonConverter.INSTANCE.touchLimitFromJson(_tmp_19);
              final int _tmpThreshold;
              // Threshold is a primitive int. A touch row with only a limit or range stored gets a
              // threshold of 0.
              _tmpThreshold = _cursor.getInt(_cursorIndexOfThreshold);
              // DeviceTouch takes its values through its constructor instead of setters. The
              // argument order is limit, range, threshold and must match that constructor. Limit
              // and range are parsed by the same converter and share the DeviceTouch.Limit type.
              _tmpTouch = new DeviceTouch(_tmp_18,_tmpRange,_tmpThreshold);
            }
            // The constructor arguments are positional. They must stay in this order: id,
            // indicators, info, battery, display, screensaver, audio, wifi, bluetooth, memory,
            // clock, privacy, touch. Any group may be null.
            _result = new DeviceInfo(_tmpDeviceId,_tmpIndicators,_tmpInfo,_tmpBattery,_tmpDisplay,_tmpScreensaver,_tmpAudio,_tmpWifi,_tmpBluetooth,_tmpMemory,_tmpClock,_tmpPrivacy,_tmpTouch);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen in finally, so both run even
          // when a column lookup or a converter throws. The cursor is closed first because it was
          // produced from the statement. After release, the statement is back in the pool and must
          // not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
