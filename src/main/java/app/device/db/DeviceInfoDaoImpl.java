package app.device.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import com.jalvazo.platform.sky.data.db.device.SecurityUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoAudioUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoBluetoothUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoClockUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoDisplayUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoGuiStatusIndicatorsUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoInfoUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoMemoryUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoPrivacyUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoScreenSaverModesUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoScreenSaverUpdate;
import com.jalvazo.platform.sky.data.db.info.DeviceInfoWifiUpdate;
import com.jalvazo.platform.sky.data.db.info.DevicePrivacyEntity;
import com.jalvazo.platform.sky.data.db.info.DevicePrivacyEntityUpdate;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over JalvaZoInfoTable, with one adapter that writes JalvaZoDeviceTable. Every adapter
 * binds its parameters by 1-based position. Each bind index must therefore match the column order
 * in that adapter's own query string. Moving a column in the SQL without moving its bind shifts
 * every later value into the wrong column, with no error.
 */
public final class DeviceInfoDaoImpl implements DeviceInfoDao {
    /**
     * All adapters and shared statements are built on this one database. The transactional method
     * below also opens its transaction here, so adapter writes inside it join that transaction.
     */
    private final RoomDatabase database;
    /**
     * Writes a whole DeviceInfo as one row of 82 columns. A row with the same deviceId is
     * replaced, not merged, so sections left null in the object are stored as null.
     */
    private final EntityInsertionAdapter<DeviceInfo> __insertionAdapterOfDeviceInfo;
    /**
     * Full-row update that sets all 82 columns of the row whose deviceId matches. It binds 83
     * parameters because deviceId appears once in SET and once more in WHERE.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceInfo> __updateAdapterOfDeviceInfo;
    /**
     * Each partial-update adapter below writes only one section's columns plus deviceId. Every
     * other column in the row keeps its stored value. A null section still clears its own columns.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceInfoInfoUpdate> __updateAdapterOfDeviceInfoInfoUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoDisplayUpdate> __updateAdapterOfDeviceInfoDisplayUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoGuiStatusIndicatorsUpdate> __updateAdapterOfDeviceInfoGuiStatusIndicatorsUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverUpdate> __updateAdapterOfDeviceInfoScreenSaverUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoAudioUpdate> __updateAdapterOfDeviceInfoAudioUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoPrivacyUpdate> __updateAdapterOfDeviceInfoPrivacyUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoClockUpdate> __updateAdapterOfDeviceInfoClockUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoMemoryUpdate> __updateAdapterOfDeviceInfoMemoryUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoWifiUpdate> __updateAdapterOfDeviceInfoWifiUpdate;
    /**
     * Uses the same nine privacy columns and positions as the DeviceInfoPrivacyUpdate adapter, but
     * reads them from DevicePrivacyEntity instead of DevicePrivacy.
     */
    private final EntityDeletionOrUpdateAdapter<DevicePrivacyEntityUpdate> __updateAdapterOfDevicePrivacyEntityUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoBluetoothUpdate> __updateAdapterOfDeviceInfoBluetoothUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverModesUpdate> __updateAdapterOfDeviceInfoScreenSaverModesUpdate;
    /**
     * The only adapter here that writes JalvaZoDeviceTable instead of JalvaZoInfoTable.
     */
    private final EntityDeletionOrUpdateAdapter<SecurityUpdate> __updateAdapterOfSecurityUpdate;
    /**
     * Each shared statement below holds one SQL string that is reused across calls. Callers bind
     * values in the order the SQL lists its placeholders, which is not always the table's column
     * order.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayState;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayText;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayScrollSpeed;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceName;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayMode;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGuiIndicatorWifi;
    private final SharedSQLiteStatement __preparedStmtOfUpdateTouchThreshold;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacySettings;
    private final SharedSQLiteStatement __preparedStmtOfUpdateFeatures;
    private final SharedSQLiteStatement __preparedStmtOfUpdateBluetoothState;
    private final SharedSQLiteStatement __preparedStmtOfUpdateScreenSaverWidget;
    private final SharedSQLiteStatement __preparedStmtOfUpdateScreenSaverEnabled;
    private final SharedSQLiteStatement __preparedStmtOfUpdateAudioVolume;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLocale;
    private final SharedSQLiteStatement __preparedStmtOfUpdateTimezone;

    /**
     * Only builds the adapter and statement objects. Room compiles each SQL string the first time
     * its statement is acquired, so a typo in a query surfaces on first use, not when the DAO is
     * constructed.
     */
    public DeviceInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a second save for an existing deviceId overwrites that row
        // instead of failing on the key conflict. Every column is rewritten, including ones the
        // new object leaves null.
        __insertionAdapterOfDeviceInfo = new EntityInsertionAdapter<DeviceInfo>(database) {
            @Override
            public String createQuery() {
                // Bind indexes 1 to 82 below follow this column list in order: deviceId 1, gui 2,
                // info 3–19, battery 20–22, display 23–33, screensaver 34–36, audio 37–41, wifi
                // 42–56, bluetooth 57–64, memory 65–68, clock 69–71, privacy 72–79, touch 80–82.
                return "INSERT OR REPLACE INTO `JalvaZoInfoTable` (`deviceId`,`gui_indicators_wifi_connection`,`info_power_source`,`info_remote_id`,`info_serial_number`,`info_device_name`,`info_kernel_version`,`info_uboot_version`,`info_bsp_version`,`info_device_display_mode`,`info_model`,`info_software_version`,`info_locale`,`info_features`,`info_software_capabilities`,`info_hardware_capabilities`,`info_update_available_version`,`info_update_available_status`,`info_update_available_download_url`,`battery_available`,`battery_level`,`battery_state`,`display_brightness`,`display_auto_brightness`,`display_screen_on`,`display_bright_limit_min`,`display_bright_limit_max`,`display_brightness_range_min`,`display_brightness_range_max`,`display_text_title`,`display_text_scroll_type`,`display_text_supports_speed_change`,`display_text_scroll_speed`,`screensaver_enabled`,`screensaver_widget`,`screensaver_modes`,`audio_volume`,`audio_volume_limit_mLimitMin`,`audio_volume_limit_mLimitMax`,`audio_volume_range_mVolumeMin`,`audio_volume_range_mVolumeMax`,`wifi_available`,`wifi_hidden`,`wifi_active`,`wifi_mode`,`wifi_essid`,`wifi_password`,`wifi_encryption`,`wifi_address`,`wifi_ip`,`wifi_mask`,`wifi_router`,`wifi_dns`,`wifi_strength`,`wifi_wpaent_username`,`wifi_wpaent_password`,`bluetooth_available`,`bluetooth_address`,`bluetooth_name`,`bluetooth_active`,`bluetooth_discoverable`,`bluetooth_ble_active`,`bluetooth_ble_advertising`,`bluetooth_ble_connectable`,`memory_total_ram`,`memory_total_flash`,`memory_free_ram`,`memory_free_flash`,`clock_timezone`,`clock_mode`,`clock_time_utc`,`privacy_auto_send_crash`,`privacy_allow_send_stats`,`privacy_stats_confirmed_version`,`privacy_stats_current_version`,`privacy_stats_text_url`,`privacy_crash_confirmed_version`,`privacy_crash_current_version`,`privacy_crash_text_url`,`touch_limit`,`touch_range`,`touch_threshold`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every embedded object that is null leaves all of its columns null.
            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfo info) {
                // A null deviceId is bound as SQL NULL here rather than rejected. Whether the row
                // is accepted then depends on the table's constraints.
                if (info.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, info.getDeviceId());
                }
                // Column 2. A null indicators object and a null flag inside it both store NULL.
                DeviceGuiStatusIndicators guiStatusIndicators = info.getGuiStatusIndicators();
                // Declared at the top of bind but only assigned in the privacy section. It starts
                // null on every call, so no value carries over from an earlier object. A null
                // getAllowSendStats leaves column 73 NULL.
                Integer allowSendStatsValue = null;
                if (guiStatusIndicators != null) {
                    Integer wifiConnectionValue;
                    // Booleans are stored as 1 or 0. A null Boolean becomes NULL, so the column
                    // keeps three states: true, false and unknown. The same pattern repeats for
                    // every boxed flag below.
                    if (guiStatusIndicators.getWifiConnection() == null) {
                        wifiConnectionValue = null;
                    } else {
                        wifiConnectionValue = guiStatusIndicators.getWifiConnection().booleanValue() ? 1 : 0;
                    }
                    if (wifiConnectionValue != null) {
                        statement.bindLong(2, wifiConnectionValue.intValue());
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindNull(2);
                }
                // Columns 3 to 19 come from the info section, including the nested
                // update-available block at 17 to 19.
                DeviceInfoInfo infoSection = info.getInfo();
                if (infoSection != null) {
                    if (infoSection.getPowerSource() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, infoSection.getPowerSource());
                    }
                    if (infoSection.getRemoteId() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, infoSection.getRemoteId());
                    }
                    if (infoSection.getDeviceSN() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, infoSection.getDeviceSN());
                    }
                    if (infoSection.getDeviceName() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, infoSection.getDeviceName());
                    }
                    if (infoSection.getKernelVersion() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, infoSection.getKernelVersion());
                    }
                    if (infoSection.getUbootVersion() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, infoSection.getUbootVersion());
                    }
                    if (infoSection.getBspVersion() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, infoSection.getBspVersion());
                    }
                    // getMode fills info_device_display_mode. The same column is the target of the
                    // display-mode shared statement.
                    if (infoSection.getMode() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, infoSection.getMode());
                    }
                    if (infoSection.getModel() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, infoSection.getModel());
                    }
                    if (infoSection.getSwVersion() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, infoSection.getSwVersion());
                    }
                    if (infoSection.getLocale() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, infoSection.getLocale());
                    }
                    // List-like fields are serialised to JSON text through the shared converter. A
                    // null result from the converter is stored as NULL. Reads must parse the same
                    // format.
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String features = converter.fromFeatures(infoSection.getFeatures());
                    if (features == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, features);
                    }
                    String softwareCapabilities = converter.fromSoftwareCapabilities(infoSection.getSoftwareCapabilities());
                    if (softwareCapabilities == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, softwareCapabilities);
                    }
                    String hardwareCapabilities = converter.fromHardwareCapabilities(infoSection.getHardwareCapabilities());
                    if (hardwareCapabilities == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, hardwareCapabilities);
                    }
                    // Update-available sits one level deeper. If it is null, its three columns are
                    // NULL even when the rest of info is present.
                    DeviceInfoInfo.UpdateAvailable updateAvailable = infoSection.getUpdateAvailable();
                    if (updateAvailable != null) {
                        if (updateAvailable.getVersion() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, updateAvailable.getVersion());
                        }
                        if (updateAvailable.getStatus() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, updateAvailable.getStatus());
                        }
                        if (updateAvailable.getDownloadUrl() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, updateAvailable.getDownloadUrl());
                        }
                    } else {
                        statement.bindNull(17);
                        statement.bindNull(18);
                        statement.bindNull(19);
                    }
                } else {
                    // Info section absent: all 17 info columns, the nested update-available ones
                    // included, are bound NULL.
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Columns 20 to 22.
                DeviceInfoBattery battery = info.getBattery();
                if (battery != null) {
                    Integer batteryAvailableValue;
                    if (battery.isAvailable() == null) {
                        batteryAvailableValue = null;
                    } else {
                        batteryAvailableValue = battery.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (batteryAvailableValue == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, batteryAvailableValue.intValue());
                    }
                    // Level has no null branch. Whenever a battery section is present,
                    // battery_level gets a number.
                    statement.bindLong(21, battery.getLevel());
                    if (battery.getState() != null) {
                        statement.bindString(22, battery.getState());
                    } else {
                        statement.bindNull(22);
                    }
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                // Columns 23 to 33. Brightness limit, brightness range and text are each nested,
                // and a null one nulls only its own columns.
                DeviceInfoDisplay display = info.getDisplay();
                if (display != null) {
                    if (display.getBrightness() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, display.getBrightness().intValue());
                    }
                    Integer autoBrightnessValue;
                    if (display.getAutoBrightness() == null) {
                        autoBrightnessValue = null;
                    } else {
                        autoBrightnessValue = display.getAutoBrightness().booleanValue() ? 1 : 0;
                    }
                    if (autoBrightnessValue == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, autoBrightnessValue.intValue());
                    }
                    Integer screenOnValue;
                    if (display.isScreenOn() == null) {
                        screenOnValue = null;
                    } else {
                        screenOnValue = display.isScreenOn().booleanValue() ? 1 : 0;
                    }
                    if (screenOnValue == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindLong(25, screenOnValue.intValue());
                    }
                    // Columns 26 and 27. Min and max are checked separately, so one can be NULL
                    // while the other holds a value.
                    DeviceInfoDisplayBrightnessLimit brightnessLimit = display.getBrightnessLimit();
                    if (brightnessLimit != null) {
                        if (brightnessLimit.getMinBrightness() == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindLong(26, brightnessLimit.getMinBrightness().intValue());
                        }
                        if (brightnessLimit.getMaxBrightness() != null) {
                            statement.bindLong(27, brightnessLimit.getMaxBrightness().intValue());
                        } else {
                            statement.bindNull(27);
                        }
                    } else {
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                    // Columns 28 and 29, handled the same way as the limit pair.
                    DeviceInfoDisplayBrightnessRange brightnessRange = display.getBrightnessRange();
                    if (brightnessRange != null) {
                        if (brightnessRange.getMin() == null) {
                            statement.bindNull(28);
                        } else {
                            statement.bindLong(28, brightnessRange.getMin().intValue());
                        }
                        if (brightnessRange.getMax() != null) {
                            statement.bindLong(29, brightnessRange.getMax().intValue());
                        } else {
                            statement.bindNull(29);
                        }
                    } else {
                        statement.bindNull(28);
                        statement.bindNull(29);
                    }
                    // Columns 30 to 33.
                    DeviceInfoDisplayText text = display.getText();
                    if (text != null) {
                        if (text.getTitle() == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindString(30, text.getTitle());
                        }
                        if (text.getScrollType() == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindString(31, text.getScrollType());
                        }
                        Integer supportsSpeedChangeValue;
                        if (text.supportsSpeedChange() == null) {
                            supportsSpeedChangeValue = null;
                        } else {
                            supportsSpeedChangeValue = text.supportsSpeedChange().booleanValue() ? 1 : 0;
                        }
                        if (supportsSpeedChangeValue == null) {
                            statement.bindNull(32);
                        } else {
                            statement.bindLong(32, supportsSpeedChangeValue.intValue());
                        }
                        // The scroll speed is a float widened to double by bindDouble. For
                        // example, 0.1f is stored as 0.10000000149011612, so an exact match
                        // against 0.1 in SQL fails.
                        if (text.getScrollSpeed() == null) {
                            statement.bindNull(33);
                        } else {
                            statement.bindDouble(33, text.getScrollSpeed().floatValue());
                        }
                    } else {
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                    }
                } else {
                    // Display absent: all eleven display columns, nested ones included, are NULL.
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                }
                // Columns 34 to 36.
                DeviceInfoScreensaver screensaver = info.getScreensaver();
                if (screensaver != null) {
                    // isEnabled is a plain boolean, so a present screensaver always stores 0 or 1,
                    // never NULL. Only a null screensaver makes this column NULL.
                    statement.bindLong(34, (long) (screensaver.isEnabled() ? 1 : 0));
                    if (screensaver.getWidget() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, screensaver.getWidget());
                    }
                    // Modes are stored as JSON text in one column. The modes-only adapter further
                    // down writes the same column with the same converter.
                    String modes = JsonConverter.INSTANCE.fromScreensaverModes(screensaver.getModes());
                    if (modes != null) {
                        statement.bindString(36, modes);
                    } else {
                        statement.bindNull(36);
                    }
                } else {
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                // Columns 37 to 41. Volume, limits and range have no null branches, so they are
                // NULL only when their enclosing object is null.
                DeviceInfoAudio audio = info.getAudio();
                if (audio != null) {
                    statement.bindLong(37, audio.getVolume());
                    // Columns 38 and 39. Both are set together or both are NULL.
                    DeviceInfoAudioVolumeLimit volumeLimit = audio.getVolumeLimit();
                    if (volumeLimit != null) {
                        statement.bindLong(38, volumeLimit.getLimitMin());
                        statement.bindLong(39, volumeLimit.getLimitMax());
                    } else {
                        statement.bindNull(38);
                        statement.bindNull(39);
                    }
                    // Columns 40 and 41, following the same all-or-nothing rule.
                    DeviceInfoAudioVolumeRange volumeRange = audio.getVolumeRange();
                    if (volumeRange != null) {
                        statement.bindLong(40, volumeRange.getVolumeMin());
                        statement.bindLong(41, volumeRange.getVolumeMax());
                    } else {
                        statement.bindNull(40);
                        statement.bindNull(41);
                    }
                } else {
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                }
                // Columns 42 to 56.
                DeviceInfoWifi wifi = info.getWifi();
                if (wifi != null) {
                    Integer wifiAvailableValue;
                    if (wifi.isAvailable() == null) {
                        wifiAvailableValue = null;
                    } else {
                        wifiAvailableValue = wifi.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (wifiAvailableValue == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindLong(42, wifiAvailableValue.intValue());
                    }
                    Integer wifiHiddenValue;
                    if (wifi.getHidden() == null) {
                        wifiHiddenValue = null;
                    } else {
                        wifiHiddenValue = wifi.getHidden().booleanValue() ? 1 : 0;
                    }
                    if (wifiHiddenValue == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindLong(43, wifiHiddenValue.intValue());
                    }
                    Integer wifiActiveValue;
                    if (wifi.isActive() == null) {
                        wifiActiveValue = null;
                    } else {
                        wifiActiveValue = wifi.isActive().booleanValue() ? 1 : 0;
                    }
                    if (wifiActiveValue == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindLong(44, wifiActiveValue.intValue());
                    }
                    if (wifi.getMode() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, wifi.getMode());
                    }
                    if (wifi.getEssid() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, wifi.getEssid());
                    }
                    if (wifi.getPassword() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, wifi.getPassword());
                    }
                    if (wifi.getEncryption() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, wifi.getEncryption());
                    }
                    if (wifi.getAddress() == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, wifi.getAddress());
                    }
                    if (wifi.getIp() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, wifi.getIp());
                    }
                    if (wifi.getMask() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, wifi.getMask());
                    }
                    if (wifi.getRouter() == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, wifi.getRouter());
                    }
                    // The DNS list is serialised to JSON text in column 53.
                    String dns = JsonConverter.INSTANCE.fromDns(wifi.getDns());
                    if (dns == null) {
                        statement.bindNull(53);
                    } else {
                        statement.bindString(53, dns);
                    }
                    // Strength is a boxed number. A null strength is stored as NULL, not as 0.
                    if (wifi.getStrength() == null) {
                        statement.bindNull(54);
                    } else {
                        statement.bindLong(54, wifi.getStrength().intValue());
                    }
                    // WPA-Enterprise credentials go in columns 55 and 56. A null WPAEnterprise
                    // leaves both NULL even when the other wifi fields are set.
                    DeviceInfoWifi.WPAEnterprise wpaEnterprise = wifi.getWpaEnterprise();
                    if (wpaEnterprise != null) {
                        if (wpaEnterprise.getUsername() == null) {
                            statement.bindNull(55);
                        } else {
                            statement.bindString(55, wpaEnterprise.getUsername());
                        }
                        if (wpaEnterprise.getPassword() == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, wpaEnterprise.getPassword());
                        }
                    } else {
                        statement.bindNull(55);
                        statement.bindNull(56);
                    }
                } else {
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                }
                // Columns 57 to 64.
                DeviceInfoBluetooth bluetooth = info.getBluetooth();
                if (bluetooth != null) {
                    Integer bluetoothAvailableValue;
                    if (bluetooth.isAvailable() == null) {
                        bluetoothAvailableValue = null;
                    } else {
                        bluetoothAvailableValue = bluetooth.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (bluetoothAvailableValue == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindLong(57, bluetoothAvailableValue.intValue());
                    }
                    if (bluetooth.getAddress() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, bluetooth.getAddress());
                    }
                    if (bluetooth.getName() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, bluetooth.getName());
                    }
                    Integer bluetoothActiveValue;
                    if (bluetooth.isActive() == null) {
                        bluetoothActiveValue = null;
                    } else {
                        bluetoothActiveValue = bluetooth.isActive().booleanValue() ? 1 : 0;
                    }
                    if (bluetoothActiveValue == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindLong(60, bluetoothActiveValue.intValue());
                    }
                    Integer discoverableValue;
                    if (bluetooth.getDiscoverable() == null) {
                        discoverableValue = null;
                    } else {
                        discoverableValue = bluetooth.getDiscoverable().booleanValue() ? 1 : 0;
                    }
                    if (discoverableValue == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindLong(61, discoverableValue.intValue());
                    }
                    // BLE flags go in columns 62 to 64. A null low-energy object nulls only these
                    // three columns, not the classic Bluetooth ones.
                    DeviceInfoBluetooth.DeviceInfoBLE lowEnergy = bluetooth.getLowEnergy();
                    if (lowEnergy != null) {
                        Integer bleActiveValue;
                        if (lowEnergy.getActive() == null) {
                            bleActiveValue = null;
                        } else {
                            bleActiveValue = lowEnergy.getActive().booleanValue() ? 1 : 0;
                        }
                        if (bleActiveValue == null) {
                            statement.bindNull(62);
                        } else {
                            statement.bindLong(62, bleActiveValue.intValue());
                        }
                        Integer bleAdvertisingValue;
                        if (lowEnergy.getAdvertising() == null) {
                            bleAdvertisingValue = null;
                        } else {
                            bleAdvertisingValue = lowEnergy.getAdvertising().booleanValue() ? 1 : 0;
                        }
                        if (bleAdvertisingValue == null) {
                            statement.bindNull(63);
                        } else {
                            statement.bindLong(63, bleAdvertisingValue.intValue());
                        }
                        Integer bleConnectableValue;
                        if (lowEnergy.getConnectable() == null) {
                            bleConnectableValue = null;
                        } else {
                            bleConnectableValue = lowEnergy.getConnectable().booleanValue() ? 1 : 0;
                        }
                        if (bleConnectableValue == null) {
                            statement.bindNull(64);
                        } else {
                            statement.bindLong(64, bleConnectableValue.intValue());
                        }
                    } else {
                        statement.bindNull(62);
                        statement.bindNull(63);
                        statement.bindNull(64);
                    }
                } else {
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                }
                // Columns 65 to 68, with no null branches. A present memory section always writes
                // numbers to all four.
                DeviceInfoMemory memory = info.getMemory();
                if (memory != null) {
                    statement.bindLong(65, memory.getTotalRam());
                    statement.bindLong(66, memory.getTotalFlash());
                    statement.bindLong(67, memory.getFreeRam());
                    statement.bindLong(68, memory.getFreeFlash());
                } else {
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                }
                // Columns 69 to 71. Time values are stored as the strings given, with no parsing.
                DeviceInfoClock clock = info.getClock();
                if (clock != null) {
                    if (clock.getTimeZone() == null) {
                        statement.bindNull(69);
                    } else {
                        statement.bindString(69, clock.getTimeZone());
                    }
                    if (clock.getMode() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindString(70, clock.getMode());
                    }
                    if (clock.getTimeUtc() != null) {
                        statement.bindString(71, clock.getTimeUtc());
                    } else {
                        statement.bindNull(71);
                    }
                } else {
                    statement.bindNull(69);
                    statement.bindNull(70);
                    statement.bindNull(71);
                }
                // Columns 72 to 79.
                DevicePrivacy privacy = info.getPrivacy();
                if (privacy != null) {
                    Integer autoSendCrashValue;
                    if (privacy.getAutoSendCrash() == null) {
                        autoSendCrashValue = null;
                    } else {
                        autoSendCrashValue = privacy.getAutoSendCrash().booleanValue() ? 1 : 0;
                    }
                    if (autoSendCrashValue == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindLong(72, autoSendCrashValue.intValue());
                    }
                    // Unlike the other flags, this one is written into the variable declared at
                    // the top of bind. When getAllowSendStats is null, the variable stays null and
                    // column 73 gets NULL.
                    if (privacy.getAllowSendStats() != null) {
                        allowSendStatsValue = privacy.getAllowSendStats().booleanValue() ? 1 : 0;
                    }
                    if (allowSendStatsValue == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindLong(73, allowSendStatsValue.intValue());
                    }
                    // Stats agreement goes in columns 74 to 76. Versions are stored as integers
                    // and the text URL as a string.
                    DevicePrivacy.PrivacyAgreement statsAgreement = privacy.getStatsAgreement();
                    if (statsAgreement != null) {
                        if (statsAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(74);
                        } else {
                            statement.bindLong(74, statsAgreement.getConfirmedVersion().intValue());
                        }
                        if (statsAgreement.getCurrentVersion() == null) {
                            statement.bindNull(75);
                        } else {
                            statement.bindLong(75, statsAgreement.getCurrentVersion().intValue());
                        }
                        if (statsAgreement.getTextUrl() != null) {
                            statement.bindString(76, statsAgreement.getTextUrl());
                        } else {
                            statement.bindNull(76);
                        }
                    } else {
                        statement.bindNull(74);
                        statement.bindNull(75);
                        statement.bindNull(76);
                    }
                    // Crash agreement goes in columns 77 to 79, in the same layout as the stats
                    // agreement.
                    DevicePrivacy.PrivacyAgreement crashAgreement = privacy.getCrashAgreement();
                    if (crashAgreement != null) {
                        if (crashAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(77);
                        } else {
                            statement.bindLong(77, crashAgreement.getConfirmedVersion().intValue());
                        }
                        if (crashAgreement.getCurrentVersion() == null) {
                            statement.bindNull(78);
                        } else {
                            statement.bindLong(78, crashAgreement.getCurrentVersion().intValue());
                        }
                        if (crashAgreement.getTextUrl() == null) {
                            statement.bindNull(79);
                        } else {
                            statement.bindString(79, crashAgreement.getTextUrl());
                        }
                    } else {
                        statement.bindNull(77);
                        statement.bindNull(78);
                        statement.bindNull(79);
                    }
                } else {
                    statement.bindNull(72);
                    statement.bindNull(73);
                    statement.bindNull(74);
                    statement.bindNull(75);
                    statement.bindNull(76);
                    statement.bindNull(77);
                    statement.bindNull(78);
                    statement.bindNull(79);
                }
                // Columns 80 to 82. Limit and range go through the same touch-values converter, so
                // both columns hold the same JSON format.
                DeviceTouch touch = info.getTouch();
                if (touch != null) {
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String limit = converter.fromTouchValues(touch.getLimit());
                    if (limit == null) {
                        statement.bindNull(80);
                    } else {
                        statement.bindString(80, limit);
                    }
                    String range = converter.fromTouchValues(touch.getRange());
                    if (range == null) {
                        statement.bindNull(81);
                    } else {
                        statement.bindString(81, range);
                    }
                    // Threshold has no null branch. A present touch section always writes a
                    // number.
                    statement.bindLong(82, touch.getThreshold());
                } else {
                    statement.bindNull(80);
                    statement.bindNull(81);
                    statement.bindNull(82);
                }
            }
        };
        // Same bindings at the same positions 1 to 82 as the insert, plus the key at 83. When a
        // column is added or moved, both bind methods must change in step.
        __updateAdapterOfDeviceInfo = new EntityDeletionOrUpdateAdapter<DeviceInfo>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops this statement on a constraint failure and undoes its
                // changes. A deviceId with no matching row is not an error; it just changes zero
                // rows.
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`gui_indicators_wifi_connection` = ?,`info_power_source` = ?,`info_remote_id` = ?,`info_serial_number` = ?,`info_device_name` = ?,`info_kernel_version` = ?,`info_uboot_version` = ?,`info_bsp_version` = ?,`info_device_display_mode` = ?,`info_model` = ?,`info_software_version` = ?,`info_locale` = ?,`info_features` = ?,`info_software_capabilities` = ?,`info_hardware_capabilities` = ?,`info_update_available_version` = ?,`info_update_available_status` = ?,`info_update_available_download_url` = ?,`battery_available` = ?,`battery_level` = ?,`battery_state` = ?,`display_brightness` = ?,`display_auto_brightness` = ?,`display_screen_on` = ?,`display_bright_limit_min` = ?,`display_bright_limit_max` = ?,`display_brightness_range_min` = ?,`display_brightness_range_max` = ?,`display_text_title` = ?,`display_text_scroll_type` = ?,`display_text_supports_speed_change` = ?,`display_text_scroll_speed` = ?,`screensaver_enabled` = ?,`screensaver_widget` = ?,`screensaver_modes` = ?,`audio_volume` = ?,`audio_volume_limit_mLimitMin` = ?,`audio_volume_limit_mLimitMax` = ?,`audio_volume_range_mVolumeMin` = ?,`audio_volume_range_mVolumeMax` = ?,`wifi_available` = ?,`wifi_hidden` = ?,`wifi_active` = ?,`wifi_mode` = ?,`wifi_essid` = ?,`wifi_password` = ?,`wifi_encryption` = ?,`wifi_address` = ?,`wifi_ip` = ?,`wifi_mask` = ?,`wifi_router` = ?,`wifi_dns` = ?,`wifi_strength` = ?,`wifi_wpaent_username` = ?,`wifi_wpaent_password` = ?,`bluetooth_available` = ?,`bluetooth_address` = ?,`bluetooth_name` = ?,`bluetooth_active` = ?,`bluetooth_discoverable` = ?,`bluetooth_ble_active` = ?,`bluetooth_ble_advertising` = ?,`bluetooth_ble_connectable` = ?,`memory_total_ram` = ?,`memory_total_flash` = ?,`memory_free_ram` = ?,`memory_free_flash` = ?,`clock_timezone` = ?,`clock_mode` = ?,`clock_time_utc` = ?,`privacy_auto_send_crash` = ?,`privacy_allow_send_stats` = ?,`privacy_stats_confirmed_version` = ?,`privacy_stats_current_version` = ?,`privacy_stats_text_url` = ?,`privacy_crash_confirmed_version` = ?,`privacy_crash_current_version` = ?,`privacy_crash_text_url` = ?,`touch_limit` = ?,`touch_range` = ?,`touch_threshold` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfo info) {
                // Position 1 sets deviceId to the same value used in WHERE, so the key itself
                // never changes through this adapter.
                if (info.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, info.getDeviceId());
                }
                DeviceGuiStatusIndicators guiStatusIndicators = info.getGuiStatusIndicators();
                // Starts null on each call. It is only assigned in the privacy section, exactly as
                // in the insert adapter.
                Integer allowSendStatsValue = null;
                if (guiStatusIndicators != null) {
                    Integer wifiConnectionValue;
                    if (guiStatusIndicators.getWifiConnection() == null) {
                        wifiConnectionValue = null;
                    } else {
                        wifiConnectionValue = guiStatusIndicators.getWifiConnection().booleanValue() ? 1 : 0;
                    }
                    if (wifiConnectionValue != null) {
                        statement.bindLong(2, wifiConnectionValue.intValue());
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindNull(2);
                }
                // Positions 3 to 19, as in the insert.
                DeviceInfoInfo infoSection = info.getInfo();
                if (infoSection != null) {
                    if (infoSection.getPowerSource() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, infoSection.getPowerSource());
                    }
                    if (infoSection.getRemoteId() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, infoSection.getRemoteId());
                    }
                    if (infoSection.getDeviceSN() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, infoSection.getDeviceSN());
                    }
                    if (infoSection.getDeviceName() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, infoSection.getDeviceName());
                    }
                    if (infoSection.getKernelVersion() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, infoSection.getKernelVersion());
                    }
                    if (infoSection.getUbootVersion() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, infoSection.getUbootVersion());
                    }
                    if (infoSection.getBspVersion() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, infoSection.getBspVersion());
                    }
                    if (infoSection.getMode() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, infoSection.getMode());
                    }
                    if (infoSection.getModel() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, infoSection.getModel());
                    }
                    if (infoSection.getSwVersion() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, infoSection.getSwVersion());
                    }
                    if (infoSection.getLocale() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, infoSection.getLocale());
                    }
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String features = converter.fromFeatures(infoSection.getFeatures());
                    if (features == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, features);
                    }
                    String softwareCapabilities = converter.fromSoftwareCapabilities(infoSection.getSoftwareCapabilities());
                    if (softwareCapabilities == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, softwareCapabilities);
                    }
                    String hardwareCapabilities = converter.fromHardwareCapabilities(infoSection.getHardwareCapabilities());
                    if (hardwareCapabilities == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, hardwareCapabilities);
                    }
                    DeviceInfoInfo.UpdateAvailable updateAvailable = infoSection.getUpdateAvailable();
                    if (updateAvailable != null) {
                        if (updateAvailable.getVersion() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, updateAvailable.getVersion());
                        }
                        if (updateAvailable.getStatus() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, updateAvailable.getStatus());
                        }
                        if (updateAvailable.getDownloadUrl() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, updateAvailable.getDownloadUrl());
                        }
                    } else {
                        statement.bindNull(17);
                        statement.bindNull(18);
                        statement.bindNull(19);
                    }
                } else {
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Positions 20 to 22. Level is written without a null branch whenever battery is
                // present.
                DeviceInfoBattery battery = info.getBattery();
                if (battery != null) {
                    Integer batteryAvailableValue;
                    if (battery.isAvailable() == null) {
                        batteryAvailableValue = null;
                    } else {
                        batteryAvailableValue = battery.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (batteryAvailableValue == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, batteryAvailableValue.intValue());
                    }
                    statement.bindLong(21, battery.getLevel());
                    if (battery.getState() != null) {
                        statement.bindString(22, battery.getState());
                    } else {
                        statement.bindNull(22);
                    }
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                // Positions 23 to 33. Nested limit, range and text each null only their own
                // columns.
                DeviceInfoDisplay display = info.getDisplay();
                if (display != null) {
                    if (display.getBrightness() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, display.getBrightness().intValue());
                    }
                    Integer autoBrightnessValue;
                    if (display.getAutoBrightness() == null) {
                        autoBrightnessValue = null;
                    } else {
                        autoBrightnessValue = display.getAutoBrightness().booleanValue() ? 1 : 0;
                    }
                    if (autoBrightnessValue == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, autoBrightnessValue.intValue());
                    }
                    Integer screenOnValue;
                    if (display.isScreenOn() == null) {
                        screenOnValue = null;
                    } else {
                        screenOnValue = display.isScreenOn().booleanValue() ? 1 : 0;
                    }
                    if (screenOnValue == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindLong(25, screenOnValue.intValue());
                    }
                    DeviceInfoDisplayBrightnessLimit brightnessLimit = display.getBrightnessLimit();
                    if (brightnessLimit != null) {
                        if (brightnessLimit.getMinBrightness() == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindLong(26, brightnessLimit.getMinBrightness().intValue());
                        }
                        if (brightnessLimit.getMaxBrightness() != null) {
                            statement.bindLong(27, brightnessLimit.getMaxBrightness().intValue());
                        } else {
                            statement.bindNull(27);
                        }
                    } else {
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                    DeviceInfoDisplayBrightnessRange brightnessRange = display.getBrightnessRange();
                    if (brightnessRange != null) {
                        if (brightnessRange.getMin() == null) {
                            statement.bindNull(28);
                        } else {
                            statement.bindLong(28, brightnessRange.getMin().intValue());
                        }
                        if (brightnessRange.getMax() != null) {
                            statement.bindLong(29, brightnessRange.getMax().intValue());
                        } else {
                            statement.bindNull(29);
                        }
                    } else {
                        statement.bindNull(28);
                        statement.bindNull(29);
                    }
                    DeviceInfoDisplayText text = display.getText();
                    if (text != null) {
                        if (text.getTitle() == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindString(30, text.getTitle());
                        }
                        if (text.getScrollType() == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindString(31, text.getScrollType());
                        }
                        Integer supportsSpeedChangeValue;
                        if (text.supportsSpeedChange() == null) {
                            supportsSpeedChangeValue = null;
                        } else {
                            supportsSpeedChangeValue = text.supportsSpeedChange().booleanValue() ? 1 : 0;
                        }
                        if (supportsSpeedChangeValue == null) {
                            statement.bindNull(32);
                        } else {
                            statement.bindLong(32, supportsSpeedChangeValue.intValue());
                        }
                        if (text.getScrollSpeed() == null) {
                            statement.bindNull(33);
                        } else {
                            // Widened from float, so the stored double carries float rounding,
                            // e.g. 0.1f becomes 0.10000000149011612.
                            statement.bindDouble(33, text.getScrollSpeed().floatValue());
                        }
                    } else {
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                }
                DeviceInfoScreensaver screensaver = info.getScreensaver();
                if (screensaver != null) {
                    // A present screensaver always stores 0 or 1 here.
                    statement.bindLong(34, (long) (screensaver.isEnabled() ? 1 : 0));
                    if (screensaver.getWidget() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, screensaver.getWidget());
                    }
                    String modes = JsonConverter.INSTANCE.fromScreensaverModes(screensaver.getModes());
                    if (modes != null) {
                        statement.bindString(36, modes);
                    } else {
                        statement.bindNull(36);
                    }
                } else {
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                DeviceInfoAudio audio = info.getAudio();
                if (audio != null) {
                    statement.bindLong(37, audio.getVolume());
                    DeviceInfoAudioVolumeLimit volumeLimit = audio.getVolumeLimit();
                    if (volumeLimit != null) {
                        statement.bindLong(38, volumeLimit.getLimitMin());
                        statement.bindLong(39, volumeLimit.getLimitMax());
                    } else {
                        statement.bindNull(38);
                        statement.bindNull(39);
                    }
                    DeviceInfoAudioVolumeRange volumeRange = audio.getVolumeRange();
                    if (volumeRange != null) {
                        statement.bindLong(40, volumeRange.getVolumeMin());
                        statement.bindLong(41, volumeRange.getVolumeMax());
                    } else {
                        statement.bindNull(40);
                        statement.bindNull(41);
                    }
                } else {
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                }
                // Positions 42 to 56.
                DeviceInfoWifi wifi = info.getWifi();
                if (wifi != null) {
                    Integer wifiAvailableValue;
                    if (wifi.isAvailable() == null) {
                        wifiAvailableValue = null;
                    } else {
                        wifiAvailableValue = wifi.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (wifiAvailableValue == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindLong(42, wifiAvailableValue.intValue());
                    }
                    Integer wifiHiddenValue;
                    if (wifi.getHidden() == null) {
                        wifiHiddenValue = null;
                    } else {
                        wifiHiddenValue = wifi.getHidden().booleanValue() ? 1 : 0;
                    }
                    if (wifiHiddenValue == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindLong(43, wifiHiddenValue.intValue());
                    }
                    Integer wifiActiveValue;
                    if (wifi.isActive() == null) {
                        wifiActiveValue = null;
                    } else {
                        wifiActiveValue = wifi.isActive().booleanValue() ? 1 : 0;
                    }
                    if (wifiActiveValue == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindLong(44, wifiActiveValue.intValue());
                    }
                    if (wifi.getMode() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, wifi.getMode());
                    }
                    if (wifi.getEssid() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, wifi.getEssid());
                    }
                    if (wifi.getPassword() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, wifi.getPassword());
                    }
                    if (wifi.getEncryption() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, wifi.getEncryption());
                    }
                    if (wifi.getAddress() == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, wifi.getAddress());
                    }
                    if (wifi.getIp() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, wifi.getIp());
                    }
                    if (wifi.getMask() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, wifi.getMask());
                    }
                    if (wifi.getRouter() == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, wifi.getRouter());
                    }
                    String dns = JsonConverter.INSTANCE.fromDns(wifi.getDns());
                    if (dns == null) {
                        statement.bindNull(53);
                    } else {
                        statement.bindString(53, dns);
                    }
                    if (wifi.getStrength() == null) {
                        statement.bindNull(54);
                    } else {
                        statement.bindLong(54, wifi.getStrength().intValue());
                    }
                    DeviceInfoWifi.WPAEnterprise wpaEnterprise = wifi.getWpaEnterprise();
                    if (wpaEnterprise != null) {
                        if (wpaEnterprise.getUsername() == null) {
                            statement.bindNull(55);
                        } else {
                            statement.bindString(55, wpaEnterprise.getUsername());
                        }
                        if (wpaEnterprise.getPassword() == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, wpaEnterprise.getPassword());
                        }
                    } else {
                        statement.bindNull(55);
                        statement.bindNull(56);
                    }
                } else {
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                }
                // Positions 57 to 64.
                DeviceInfoBluetooth bluetooth = info.getBluetooth();
                if (bluetooth != null) {
                    Integer bluetoothAvailableValue;
                    if (bluetooth.isAvailable() == null) {
                        bluetoothAvailableValue = null;
                    } else {
                        bluetoothAvailableValue = bluetooth.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (bluetoothAvailableValue == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindLong(57, bluetoothAvailableValue.intValue());
                    }
                    if (bluetooth.getAddress() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, bluetooth.getAddress());
                    }
                    if (bluetooth.getName() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, bluetooth.getName());
                    }
                    Integer bluetoothActiveValue;
                    if (bluetooth.isActive() == null) {
                        bluetoothActiveValue = null;
                    } else {
                        bluetoothActiveValue = bluetooth.isActive().booleanValue() ? 1 : 0;
                    }
                    if (bluetoothActiveValue == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindLong(60, bluetoothActiveValue.intValue());
                    }
                    Integer discoverableValue;
                    if (bluetooth.getDiscoverable() == null) {
                        discoverableValue = null;
                    } else {
                        discoverableValue = bluetooth.getDiscoverable().booleanValue() ? 1 : 0;
                    }
                    if (discoverableValue == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindLong(61, discoverableValue.intValue());
                    }
                    DeviceInfoBluetooth.DeviceInfoBLE lowEnergy = bluetooth.getLowEnergy();
                    if (lowEnergy != null) {
                        Integer bleActiveValue;
                        if (lowEnergy.getActive() == null) {
                            bleActiveValue = null;
                        } else {
                            bleActiveValue = lowEnergy.getActive().booleanValue() ? 1 : 0;
                        }
                        if (bleActiveValue == null) {
                            statement.bindNull(62);
                        } else {
                            statement.bindLong(62, bleActiveValue.intValue());
                        }
                        Integer bleAdvertisingValue;
                        if (lowEnergy.getAdvertising() == null) {
                            bleAdvertisingValue = null;
                        } else {
                            bleAdvertisingValue = lowEnergy.getAdvertising().booleanValue() ? 1 : 0;
                        }
                        if (bleAdvertisingValue == null) {
                            statement.bindNull(63);
                        } else {
                            statement.bindLong(63, bleAdvertisingValue.intValue());
                        }
                        Integer bleConnectableValue;
                        if (lowEnergy.getConnectable() == null) {
                            bleConnectableValue = null;
                        } else {
                            bleConnectableValue = lowEnergy.getConnectable().booleanValue() ? 1 : 0;
                        }
                        if (bleConnectableValue == null) {
                            statement.bindNull(64);
                        } else {
                            statement.bindLong(64, bleConnectableValue.intValue());
                        }
                    } else {
                        statement.bindNull(62);
                        statement.bindNull(63);
                        statement.bindNull(64);
                    }
                } else {
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                }
                DeviceInfoMemory memory = info.getMemory();
                if (memory != null) {
                    statement.bindLong(65, memory.getTotalRam());
                    statement.bindLong(66, memory.getTotalFlash());
                    statement.bindLong(67, memory.getFreeRam());
                    statement.bindLong(68, memory.getFreeFlash());
                } else {
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                }
                DeviceInfoClock clock = info.getClock();
                if (clock != null) {
                    if (clock.getTimeZone() == null) {
                        statement.bindNull(69);
                    } else {
                        statement.bindString(69, clock.getTimeZone());
                    }
                    if (clock.getMode() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindString(70, clock.getMode());
                    }
                    if (clock.getTimeUtc() != null) {
                        statement.bindString(71, clock.getTimeUtc());
                    } else {
                        statement.bindNull(71);
                    }
                } else {
                    statement.bindNull(69);
                    statement.bindNull(70);
                    statement.bindNull(71);
                }
                // Positions 72 to 79.
                DevicePrivacy privacy = info.getPrivacy();
                if (privacy != null) {
                    Integer autoSendCrashValue;
                    if (privacy.getAutoSendCrash() == null) {
                        autoSendCrashValue = null;
                    } else {
                        autoSendCrashValue = privacy.getAutoSendCrash().booleanValue() ? 1 : 0;
                    }
                    if (autoSendCrashValue == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindLong(72, autoSendCrashValue.intValue());
                    }
                    // Assigns the variable declared at the top of bind. A null value leaves it
                    // null and binds NULL at 73.
                    if (privacy.getAllowSendStats() != null) {
                        allowSendStatsValue = privacy.getAllowSendStats().booleanValue() ? 1 : 0;
                    }
                    if (allowSendStatsValue == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindLong(73, allowSendStatsValue.intValue());
                    }
                    DevicePrivacy.PrivacyAgreement statsAgreement = privacy.getStatsAgreement();
                    if (statsAgreement != null) {
                        if (statsAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(74);
                        } else {
                            statement.bindLong(74, statsAgreement.getConfirmedVersion().intValue());
                        }
                        if (statsAgreement.getCurrentVersion() == null) {
                            statement.bindNull(75);
                        } else {
                            statement.bindLong(75, statsAgreement.getCurrentVersion().intValue());
                        }
                        if (statsAgreement.getTextUrl() != null) {
                            statement.bindString(76, statsAgreement.getTextUrl());
                        } else {
                            statement.bindNull(76);
                        }
                    } else {
                        statement.bindNull(74);
                        statement.bindNull(75);
                        statement.bindNull(76);
                    }
                    DevicePrivacy.PrivacyAgreement crashAgreement = privacy.getCrashAgreement();
                    if (crashAgreement != null) {
                        if (crashAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(77);
                        } else {
                            statement.bindLong(77, crashAgreement.getConfirmedVersion().intValue());
                        }
                        if (crashAgreement.getCurrentVersion() == null) {
                            statement.bindNull(78);
                        } else {
                            statement.bindLong(78, crashAgreement.getCurrentVersion().intValue());
                        }
                        if (crashAgreement.getTextUrl() == null) {
                            statement.bindNull(79);
                        } else {
                            statement.bindString(79, crashAgreement.getTextUrl());
                        }
                    } else {
                        statement.bindNull(77);
                        statement.bindNull(78);
                        statement.bindNull(79);
                    }
                } else {
                    statement.bindNull(72);
                    statement.bindNull(73);
                    statement.bindNull(74);
                    statement.bindNull(75);
                    statement.bindNull(76);
                    statement.bindNull(77);
                    statement.bindNull(78);
                    statement.bindNull(79);
                }
                // Positions 80 to 82.
                DeviceTouch touch = info.getTouch();
                if (touch != null) {
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String limit = converter.fromTouchValues(touch.getLimit());
                    if (limit == null) {
                        statement.bindNull(80);
                    } else {
                        statement.bindString(80, limit);
                    }
                    String range = converter.fromTouchValues(touch.getRange());
                    if (range == null) {
                        statement.bindNull(81);
                    } else {
                        statement.bindString(81, range);
                    }
                    statement.bindLong(82, touch.getThreshold());
                } else {
                    statement.bindNull(80);
                    statement.bindNull(81);
                    statement.bindNull(82);
                }
                // Position 83 is the WHERE key. A null deviceId here matches no row, because
                // deviceId = NULL is never true in SQL, so the update changes nothing.
                if (info.getDeviceId() == null) {
                    statement.bindNull(83);
                } else {
                    statement.bindString(83, info.getDeviceId());
                }
            }
        };
        // Writes only the info columns plus deviceId. Its indexes sit one lower than in the full
        // adapters because gui_indicators_wifi_connection is not part of this statement.
        __updateAdapterOfDeviceInfoInfoUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoInfoUpdate>(database) {
            @Override
            public String createQuery() {
                // 19 parameters: deviceId, the 17 info columns, then deviceId again for WHERE.
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`info_power_source` = ?,`info_remote_id` = ?,`info_serial_number` = ?,`info_device_name` = ?,`info_kernel_version` = ?,`info_uboot_version` = ?,`info_bsp_version` = ?,`info_device_display_mode` = ?,`info_model` = ?,`info_software_version` = ?,`info_locale` = ?,`info_features` = ?,`info_software_capabilities` = ?,`info_hardware_capabilities` = ?,`info_update_available_version` = ?,`info_update_available_status` = ?,`info_update_available_download_url` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoInfoUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                // A null info object sets all 17 info columns of the stored row to NULL rather
                // than leaving them as they were.
                DeviceInfoInfo info = update.getInfo();
                if (info != null) {
                    if (info.getPowerSource() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, info.getPowerSource());
                    }
                    if (info.getRemoteId() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, info.getRemoteId());
                    }
                    if (info.getDeviceSN() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, info.getDeviceSN());
                    }
                    if (info.getDeviceName() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, info.getDeviceName());
                    }
                    if (info.getKernelVersion() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, info.getKernelVersion());
                    }
                    if (info.getUbootVersion() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, info.getUbootVersion());
                    }
                    if (info.getBspVersion() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, info.getBspVersion());
                    }
                    if (info.getMode() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, info.getMode());
                    }
                    if (info.getModel() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, info.getModel());
                    }
                    if (info.getSwVersion() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, info.getSwVersion());
                    }
                    if (info.getLocale() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, info.getLocale());
                    }
                    // Same converter and JSON format as the full-row adapters, so both paths store
                    // the same text in these three columns.
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String features = converter.fromFeatures(info.getFeatures());
                    if (features == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, features);
                    }
                    String softwareCapabilities = converter.fromSoftwareCapabilities(info.getSoftwareCapabilities());
                    if (softwareCapabilities == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, softwareCapabilities);
                    }
                    String hardwareCapabilities = converter.fromHardwareCapabilities(info.getHardwareCapabilities());
                    if (hardwareCapabilities == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, hardwareCapabilities);
                    }
                    // Positions 16 to 18. A null update-available nulls only these three columns.
                    DeviceInfoInfo.UpdateAvailable updateAvailable = info.getUpdateAvailable();
                    if (updateAvailable != null) {
                        if (updateAvailable.getVersion() == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, updateAvailable.getVersion());
                        }
                        if (updateAvailable.getStatus() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, updateAvailable.getStatus());
                        }
                        if (updateAvailable.getDownloadUrl() != null) {
                            statement.bindString(18, updateAvailable.getDownloadUrl());
                        } else {
                            statement.bindNull(18);
                        }
                    } else {
                        statement.bindNull(16);
                        statement.bindNull(17);
                        statement.bindNull(18);
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // Position 19 is the WHERE key. A null id matches no row.
                if (update.getDeviceId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, update.getDeviceId());
                }
            }
        };
        // Writes the eleven display columns plus deviceId, 13 parameters in total.
        __updateAdapterOfDeviceInfoDisplayUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoDisplayUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`display_brightness` = ?,`display_auto_brightness` = ?,`display_screen_on` = ?,`display_bright_limit_min` = ?,`display_bright_limit_max` = ?,`display_brightness_range_min` = ?,`display_brightness_range_max` = ?,`display_text_title` = ?,`display_text_scroll_type` = ?,`display_text_supports_speed_change` = ?,`display_text_scroll_speed` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoDisplayUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceInfoDisplay display = update.getDisplay();
                if (display != null) {
                    if (display.getBrightness() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, display.getBrightness().intValue());
                    }
                    // Read once into a local for the null check, then read again for the value.
                    // Both reads must agree.
                    Boolean autoBrightness = display.getAutoBrightness();
                    // Declared early and assigned only when the text section has a non-null value.
                    // It starts null per call, so a missing value binds NULL at position 11.
                    Integer supportsSpeedChangeValue = null;
                    Integer autoBrightnessValue;
                    if (autoBrightness == null) {
                        autoBrightnessValue = null;
                    } else {
                        autoBrightnessValue = display.getAutoBrightness().booleanValue() ? 1 : 0;
                    }
                    if (autoBrightnessValue == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, autoBrightnessValue.intValue());
                    }
                    Integer screenOnValue;
                    if (display.isScreenOn() == null) {
                        screenOnValue = null;
                    } else {
                        screenOnValue = display.isScreenOn().booleanValue() ? 1 : 0;
                    }
                    if (screenOnValue == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindLong(4, screenOnValue.intValue());
                    }
                    DeviceInfoDisplayBrightnessLimit brightnessLimit = display.getBrightnessLimit();
                    if (brightnessLimit != null) {
                        if (brightnessLimit.getMinBrightness() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindLong(5, brightnessLimit.getMinBrightness().intValue());
                        }
                        if (brightnessLimit.getMaxBrightness() != null) {
                            statement.bindLong(6, brightnessLimit.getMaxBrightness().intValue());
                        } else {
                            statement.bindNull(6);
                        }
                    } else {
                        statement.bindNull(5);
                        statement.bindNull(6);
                    }
                    DeviceInfoDisplayBrightnessRange brightnessRange = display.getBrightnessRange();
                    if (brightnessRange != null) {
                        if (brightnessRange.getMin() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindLong(7, brightnessRange.getMin().intValue());
                        }
                        if (brightnessRange.getMax() != null) {
                            statement.bindLong(8, brightnessRange.getMax().intValue());
                        } else {
                            statement.bindNull(8);
                        }
                    } else {
                        statement.bindNull(7);
                        statement.bindNull(8);
                    }
                    DeviceInfoDisplayText text = display.getText();
                    if (text != null) {
                        if (text.getTitle() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindString(9, text.getTitle());
                        }
                        if (text.getScrollType() == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, text.getScrollType());
                        }
                        // Only a non-null flag assigns the early variable. Otherwise position 11
                        // stays NULL.
                        if (text.supportsSpeedChange() != null) {
                            supportsSpeedChangeValue = text.supportsSpeedChange().booleanValue() ? 1 : 0;
                        }
                        if (supportsSpeedChangeValue == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindLong(11, supportsSpeedChangeValue.intValue());
                        }
                        if (text.getScrollSpeed() == null) {
                            statement.bindNull(12);
                        } else {
                            // Float widened to double, with the same rounding as the full
                            // adapters.
                            statement.bindDouble(12, text.getScrollSpeed().floatValue());
                        }
                    } else {
                        statement.bindNull(9);
                        statement.bindNull(10);
                        statement.bindNull(11);
                        statement.bindNull(12);
                    }
                } else {
                    // A null display clears all eleven display columns of the stored row.
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // Position 13 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, update.getDeviceId());
                }
            }
        };
        // Writes only gui_indicators_wifi_connection. A null indicators object or a null flag both
        // store NULL.
        __updateAdapterOfDeviceInfoGuiStatusIndicatorsUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoGuiStatusIndicatorsUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`gui_indicators_wifi_connection` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoGuiStatusIndicatorsUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceGuiStatusIndicators guiIndicators = update.getGuiIndicators();
                if (guiIndicators != null) {
                    Integer wifiConnectionValue;
                    if (guiIndicators.getWifiConnection() == null) {
                        wifiConnectionValue = null;
                    } else {
                        wifiConnectionValue = guiIndicators.getWifiConnection().booleanValue() ? 1 : 0;
                    }
                    if (wifiConnectionValue != null) {
                        statement.bindLong(2, wifiConnectionValue.intValue());
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindNull(2);
                }
                // Position 3 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, update.getDeviceId());
                }
            }
        };
        // Writes enabled, widget and modes together. To change modes alone, the
        // ScreenSaverModesUpdate adapter touches only screensaver_modes.
        __updateAdapterOfDeviceInfoScreenSaverUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`screensaver_enabled` = ?,`screensaver_widget` = ?,`screensaver_modes` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoScreenSaverUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceInfoScreensaver screenSaver = update.getScreenSaver();
                if (screenSaver != null) {
                    // A present screensaver always stores 0 or 1 for enabled.
                    statement.bindLong(2, (long) (screenSaver.isEnabled() ? 1 : 0));
                    if (screenSaver.getWidget() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, screenSaver.getWidget());
                    }
                    String modes = JsonConverter.INSTANCE.fromScreensaverModes(screenSaver.getModes());
                    if (modes != null) {
                        statement.bindString(4, modes);
                    } else {
                        statement.bindNull(4);
                    }
                } else {
                    // A null screensaver clears all three screensaver columns, enabled included.
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }
                // Position 5 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, update.getDeviceId());
                }
            }
        };
        // Writes the five audio columns plus deviceId, 7 parameters in total.
        __updateAdapterOfDeviceInfoAudioUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoAudioUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`audio_volume` = ?,`audio_volume_limit_mLimitMin` = ?,`audio_volume_limit_mLimitMax` = ?,`audio_volume_range_mVolumeMin` = ?,`audio_volume_range_mVolumeMax` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoAudioUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceInfoAudio audio = update.getAudio();
                if (audio != null) {
                    // Volume has no null branch. It is NULL only when audio itself is null.
                    statement.bindLong(2, audio.getVolume());
                    DeviceInfoAudioVolumeLimit volumeLimit = audio.getVolumeLimit();
                    if (volumeLimit != null) {
                        statement.bindLong(3, volumeLimit.getLimitMin());
                        statement.bindLong(4, volumeLimit.getLimitMax());
                    } else {
                        statement.bindNull(3);
                        statement.bindNull(4);
                    }
                    DeviceInfoAudioVolumeRange volumeRange = audio.getVolumeRange();
                    if (volumeRange != null) {
                        statement.bindLong(5, volumeRange.getVolumeMin());
                        statement.bindLong(6, volumeRange.getVolumeMax());
                    } else {
                        statement.bindNull(5);
                        statement.bindNull(6);
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
                // Position 7 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, update.getDeviceId());
                }
            }
        };
        // Writes the eight privacy columns plus deviceId, 10 parameters in total. The same SQL is
        // used by the DevicePrivacyEntityUpdate adapter.
        __updateAdapterOfDeviceInfoPrivacyUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoPrivacyUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`privacy_auto_send_crash` = ?,`privacy_allow_send_stats` = ?,`privacy_stats_confirmed_version` = ?,`privacy_stats_current_version` = ?,`privacy_stats_text_url` = ?,`privacy_crash_confirmed_version` = ?,`privacy_crash_current_version` = ?,`privacy_crash_text_url` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoPrivacyUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DevicePrivacy privacy = update.getPrivacy();
                if (privacy != null) {
                    Boolean autoSendCrash = privacy.getAutoSendCrash();
                    // Starts null per call and is only set when getAllowSendStats is non-null, so
                    // a null value binds NULL at position 3.
                    Integer allowSendStatsValue = null;
                    Integer autoSendCrashValue;
                    if (autoSendCrash == null) {
                        autoSendCrashValue = null;
                    } else {
                        autoSendCrashValue = privacy.getAutoSendCrash().booleanValue() ? 1 : 0;
                    }
                    if (autoSendCrashValue == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, autoSendCrashValue.intValue());
                    }
                    if (privacy.getAllowSendStats() != null) {
                        allowSendStatsValue = privacy.getAllowSendStats().booleanValue() ? 1 : 0;
                    }
                    if (allowSendStatsValue == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, allowSendStatsValue.intValue());
                    }
                    DevicePrivacy.PrivacyAgreement statsAgreement = privacy.getStatsAgreement();
                    if (statsAgreement != null) {
                        if (statsAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindLong(4, statsAgreement.getConfirmedVersion().intValue());
                        }
                        if (statsAgreement.getCurrentVersion() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindLong(5, statsAgreement.getCurrentVersion().intValue());
                        }
                        if (statsAgreement.getTextUrl() != null) {
                            statement.bindString(6, statsAgreement.getTextUrl());
                        } else {
                            statement.bindNull(6);
                        }
                    } else {
                        statement.bindNull(4);
                        statement.bindNull(5);
                        statement.bindNull(6);
                    }
                    DevicePrivacy.PrivacyAgreement crashAgreement = privacy.getCrashAgreement();
                    if (crashAgreement != null) {
                        if (crashAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindLong(7, crashAgreement.getConfirmedVersion().intValue());
                        }
                        if (crashAgreement.getCurrentVersion() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindLong(8, crashAgreement.getCurrentVersion().intValue());
                        }
                        if (crashAgreement.getTextUrl() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindString(9, crashAgreement.getTextUrl());
                        }
                    } else {
                        statement.bindNull(7);
                        statement.bindNull(8);
                        statement.bindNull(9);
                    }
                } else {
                    // A null privacy object clears both agreements as well as the two flags.
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                // Position 10 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, update.getDeviceId());
                }
            }
        };
        // Writes the three clock columns plus deviceId. Time strings are stored as given.
        __updateAdapterOfDeviceInfoClockUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoClockUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`clock_timezone` = ?,`clock_mode` = ?,`clock_time_utc` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoClockUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceInfoClock clock = update.getClock();
                if (clock != null) {
                    if (clock.getTimeZone() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, clock.getTimeZone());
                    }
                    if (clock.getMode() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, clock.getMode());
                    }
                    if (clock.getTimeUtc() != null) {
                        statement.bindString(4, clock.getTimeUtc());
                    } else {
                        statement.bindNull(4);
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }
                // Position 5 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, update.getDeviceId());
                }
            }
        };
        // Writes the four memory columns plus deviceId. A present memory object always writes four
        // numbers.
        __updateAdapterOfDeviceInfoMemoryUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoMemoryUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`memory_total_ram` = ?,`memory_total_flash` = ?,`memory_free_ram` = ?,`memory_free_flash` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoMemoryUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceInfoMemory memory = update.getMemory();
                if (memory != null) {
                    statement.bindLong(2, memory.getTotalRam());
                    statement.bindLong(3, memory.getTotalFlash());
                    statement.bindLong(4, memory.getFreeRam());
                    statement.bindLong(5, memory.getFreeFlash());
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                }
                // Position 6 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, update.getDeviceId());
                }
            }
        };
        // Writes the fifteen wifi columns plus deviceId, 17 parameters in total.
        __updateAdapterOfDeviceInfoWifiUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoWifiUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`wifi_available` = ?,`wifi_hidden` = ?,`wifi_active` = ?,`wifi_mode` = ?,`wifi_essid` = ?,`wifi_password` = ?,`wifi_encryption` = ?,`wifi_address` = ?,`wifi_ip` = ?,`wifi_mask` = ?,`wifi_router` = ?,`wifi_dns` = ?,`wifi_strength` = ?,`wifi_wpaent_username` = ?,`wifi_wpaent_password` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoWifiUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceInfoWifi wifi = update.getWifi();
                if (wifi != null) {
                    Boolean available = wifi.isAvailable();
                    // Starts null per call and is only set when isActive is non-null, so a null
                    // flag binds NULL at position 4.
                    Integer activeValue = null;
                    Integer availableValue;
                    if (available == null) {
                        availableValue = null;
                    } else {
                        availableValue = wifi.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (availableValue == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, availableValue.intValue());
                    }
                    Integer hiddenValue;
                    if (wifi.getHidden() == null) {
                        hiddenValue = null;
                    } else {
                        hiddenValue = wifi.getHidden().booleanValue() ? 1 : 0;
                    }
                    if (hiddenValue == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, hiddenValue.intValue());
                    }
                    if (wifi.isActive() != null) {
                        activeValue = wifi.isActive().booleanValue() ? 1 : 0;
                    }
                    if (activeValue == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindLong(4, activeValue.intValue());
                    }
                    if (wifi.getMode() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, wifi.getMode());
                    }
                    if (wifi.getEssid() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, wifi.getEssid());
                    }
                    if (wifi.getPassword() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, wifi.getPassword());
                    }
                    if (wifi.getEncryption() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, wifi.getEncryption());
                    }
                    if (wifi.getAddress() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, wifi.getAddress());
                    }
                    if (wifi.getIp() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, wifi.getIp());
                    }
                    if (wifi.getMask() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, wifi.getMask());
                    }
                    if (wifi.getRouter() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, wifi.getRouter());
                    }
                    // DNS list stored as JSON text through the same converter as the full-row
                    // adapters.
                    String dns = JsonConverter.INSTANCE.fromDns(wifi.getDns());
                    if (dns == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, dns);
                    }
                    if (wifi.getStrength() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, wifi.getStrength().intValue());
                    }
                    // Positions 15 and 16. A null WPAEnterprise clears both while the rest of wifi
                    // is still written.
                    DeviceInfoWifi.WPAEnterprise wpaEnterprise = wifi.getWpaEnterprise();
                    if (wpaEnterprise != null) {
                        if (wpaEnterprise.getUsername() == null) {
                            statement.bindNull(15);
                        } else {
                            statement.bindString(15, wpaEnterprise.getUsername());
                        }
                        if (wpaEnterprise.getPassword() != null) {
                            statement.bindString(16, wpaEnterprise.getPassword());
                        } else {
                            statement.bindNull(16);
                        }
                    } else {
                        statement.bindNull(15);
                        statement.bindNull(16);
                    }
                } else {
                    // A null wifi object clears all fifteen wifi columns, credentials included.
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                // Position 17 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, update.getDeviceId());
                }
            }
        };
        // Same SQL and positions as the DeviceInfoPrivacyUpdate adapter. Only the source types
        // differ, so a change to one binding must be mirrored in the other.
        __updateAdapterOfDevicePrivacyEntityUpdate = new EntityDeletionOrUpdateAdapter<DevicePrivacyEntityUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`privacy_auto_send_crash` = ?,`privacy_allow_send_stats` = ?,`privacy_stats_confirmed_version` = ?,`privacy_stats_current_version` = ?,`privacy_stats_text_url` = ?,`privacy_crash_confirmed_version` = ?,`privacy_crash_current_version` = ?,`privacy_crash_text_url` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DevicePrivacyEntityUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DevicePrivacyEntity privacy = update.getPrivacy();
                if (privacy != null) {
                    Boolean autoSendCrash = privacy.getAutoSendCrash();
                    // Starts null per call and is only set when getAllowSendStats is non-null.
                    Integer allowSendStatsValue = null;
                    Integer autoSendCrashValue;
                    if (autoSendCrash == null) {
                        autoSendCrashValue = null;
                    } else {
                        autoSendCrashValue = privacy.getAutoSendCrash().booleanValue() ? 1 : 0;
                    }
                    if (autoSendCrashValue == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, autoSendCrashValue.intValue());
                    }
                    if (privacy.getAllowSendStats() != null) {
                        allowSendStatsValue = privacy.getAllowSendStats().booleanValue() ? 1 : 0;
                    }
                    if (allowSendStatsValue == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, allowSendStatsValue.intValue());
                    }
                    // Agreement entities bind to the same positions 4 to 9 as the PrivacyAgreement
                    // objects in the other privacy adapter.
                    PrivacyAgreementEntity statsAgreement = privacy.getStatsAgreement();
                    if (statsAgreement != null) {
                        if (statsAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindLong(4, statsAgreement.getConfirmedVersion().intValue());
                        }
                        if (statsAgreement.getCurrentVersion() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindLong(5, statsAgreement.getCurrentVersion().intValue());
                        }
                        if (statsAgreement.getTextUrl() != null) {
                            statement.bindString(6, statsAgreement.getTextUrl());
                        } else {
                            statement.bindNull(6);
                        }
                    } else {
                        statement.bindNull(4);
                        statement.bindNull(5);
                        statement.bindNull(6);
                    }
                    PrivacyAgreementEntity crashAgreement = privacy.getCrashAgreement();
                    if (crashAgreement != null) {
                        if (crashAgreement.getConfirmedVersion() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindLong(7, crashAgreement.getConfirmedVersion().intValue());
                        }
                        if (crashAgreement.getCurrentVersion() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindLong(8, crashAgreement.getCurrentVersion().intValue());
                        }
                        if (crashAgreement.getTextUrl() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindString(9, crashAgreement.getTextUrl());
                        }
                    } else {
                        statement.bindNull(7);
                        statement.bindNull(8);
                        statement.bindNull(9);
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                // Position 10 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, update.getDeviceId());
                }
            }
        };
        // Writes the eight Bluetooth columns plus deviceId, 10 parameters in total.
        __updateAdapterOfDeviceInfoBluetoothUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoBluetoothUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`bluetooth_available` = ?,`bluetooth_address` = ?,`bluetooth_name` = ?,`bluetooth_active` = ?,`bluetooth_discoverable` = ?,`bluetooth_ble_active` = ?,`bluetooth_ble_advertising` = ?,`bluetooth_ble_connectable` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoBluetoothUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                DeviceInfoBluetooth bluetooth = update.getBluetooth();
                if (bluetooth != null) {
                    Boolean available = bluetooth.isAvailable();
                    // Starts null per call and is only set when the BLE object and its connectable
                    // flag are both non-null. Otherwise position 9 is NULL.
                    Integer bleConnectableValue = null;
                    Integer availableValue;
                    if (available == null) {
                        availableValue = null;
                    } else {
                        availableValue = bluetooth.isAvailable().booleanValue() ? 1 : 0;
                    }
                    if (availableValue == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, availableValue.intValue());
                    }
                    if (bluetooth.getAddress() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, bluetooth.getAddress());
                    }
                    if (bluetooth.getName() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, bluetooth.getName());
                    }
                    Integer activeValue;
                    if (bluetooth.isActive() == null) {
                        activeValue = null;
                    } else {
                        activeValue = bluetooth.isActive().booleanValue() ? 1 : 0;
                    }
                    if (activeValue == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindLong(5, activeValue.intValue());
                    }
                    Integer discoverableValue;
                    if (bluetooth.getDiscoverable() == null) {
                        discoverableValue = null;
                    } else {
                        discoverableValue = bluetooth.getDiscoverable().booleanValue() ? 1 : 0;
                    }
                    if (discoverableValue == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindLong(6, discoverableValue.intValue());
                    }
                    // BLE flags go in positions 7 to 9. A null low-energy object clears only these
                    // three.
                    DeviceInfoBluetooth.DeviceInfoBLE lowEnergy = bluetooth.getLowEnergy();
                    if (lowEnergy != null) {
                        Integer bleActiveValue;
                        if (lowEnergy.getActive() == null) {
                            bleActiveValue = null;
                        } else {
                            bleActiveValue = lowEnergy.getActive().booleanValue() ? 1 : 0;
                        }
                        if (bleActiveValue == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindLong(7, bleActiveValue.intValue());
                        }
                        Integer bleAdvertisingValue;
                        if (lowEnergy.getAdvertising() == null) {
                            bleAdvertisingValue = null;
                        } else {
                            bleAdvertisingValue = lowEnergy.getAdvertising().booleanValue() ? 1 : 0;
                        }
                        if (bleAdvertisingValue == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindLong(8, bleAdvertisingValue.intValue());
                        }
                        if (lowEnergy.getConnectable() != null) {
                            bleConnectableValue = lowEnergy.getConnectable().booleanValue() ? 1 : 0;
                        }
                        if (bleConnectableValue == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindLong(9, bleConnectableValue.intValue());
                        }
                    } else {
                        statement.bindNull(7);
                        statement.bindNull(8);
                        statement.bindNull(9);
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                // Position 10 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, update.getDeviceId());
                }
            }
        };
        // Writes only screensaver_modes, leaving enabled and widget untouched.
        __updateAdapterOfDeviceInfoScreenSaverModesUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverModesUpdate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`screensaver_modes` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoScreenSaverModesUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                // Same converter as the screensaver adapters. If it returns null, the stored modes
                // become NULL.
                String modes = JsonConverter.INSTANCE.fromScreensaverModes(update.getModes());
                if (modes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, modes);
                }
                // Position 3 is the WHERE key.
                if (update.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, update.getDeviceId());
                }
            }
        };
        // Writes the device table, not the info table. Deleting or saving info rows does not
        // affect this column.
        __updateAdapterOfSecurityUpdate = new EntityDeletionOrUpdateAdapter<SecurityUpdate>(database) {
            @Override
            public String createQuery() {
                // The security value is stored as JSON text in device_access. Position 3 is the
                // WHERE key.
                return "UPDATE OR ABORT `JalvaZoDeviceTable` SET `deviceId` = ?,`device_access` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SecurityUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                // A null converter result stores NULL in device_access.
                String security = JsonConverter.INSTANCE.fromSecurity(update.getSecurity());
                if (security == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, security);
                }
                if (update.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, update.getDeviceId());
                }
            }
        };
        // Removes only the info row. The matching JalvaZoDeviceTable row is not touched by this
        // statement. An id with no row deletes nothing and raises no error.
        __preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM JalvaZoInfoTable WHERE deviceId = ?";
            }
        };
        // Parameter order is brightness, screen_on, auto_brightness, then deviceId. This is not
        // the table's column order, where auto_brightness comes before screen_on.
        __preparedStmtOfUpdateDisplayState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable  \n        SET display_brightness=?, \n        display_screen_on=?, \n        display_auto_brightness=?\n        WHERE deviceId=?";
            }
        };
        // Parameter order is title, scroll_type, scroll_speed, supports_speed_change, then
        // deviceId. In the table, supports_speed_change precedes scroll_speed.
        __preparedStmtOfUpdateDisplayText = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable\n            SET display_text_title=?, \n                display_text_scroll_type=?, \n                display_text_scroll_speed=?, \n                display_text_supports_speed_change =?\n            WHERE deviceId=?\n        ";
            }
        };
        // Changes only display_text_scroll_speed. The supports_speed_change column is neither read
        // nor checked here.
        __preparedStmtOfUpdateDisplayScrollSpeed = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Update JalvaZoInfoTable SET display_text_scroll_speed=? WHERE deviceId=?";
            }
        };
        // Changes only info_device_name. The rest of the info section keeps its values.
        __preparedStmtOfUpdateDeviceName = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET info_device_name=?  WHERE deviceId=?";
            }
        };
        // Writes the column that the info section fills from getMode.
        __preparedStmtOfUpdateDisplayMode = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET info_device_display_mode=? WHERE deviceId=?";
            }
        };
        // The adapters store this flag as 1, 0 or NULL. Binding the same encoding keeps one format
        // in the column.
        __preparedStmtOfUpdateGuiIndicatorWifi = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET gui_indicators_wifi_connection=?  WHERE deviceId=?";
            }
        };
        // Changes only touch_threshold. The limit and range JSON columns are left as they were.
        __preparedStmtOfUpdateTouchThreshold = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET touch_threshold=?  WHERE deviceId=?";
            }
        };
        // Parameter order is allow_send_stats, auto_send_crash, stats confirmed version, crash
        // confirmed version, then deviceId. allow_send_stats comes first here although the table
        // lists auto_send_crash first. Current versions and text URLs are left as stored.
        __preparedStmtOfUpdatePrivacySettings = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET \n        privacy_allow_send_stats=?, \n        privacy_auto_send_crash=?,\n        privacy_stats_confirmed_version=?,\n        privacy_crash_confirmed_version=? \n        WHERE deviceId=?";
            }
        };
        // Takes already-serialised text for info_features. It must match the JsonConverter format
        // the adapters write, so the column holds one format whichever path wrote it.
        __preparedStmtOfUpdateFeatures = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET info_features = ? WHERE deviceId=?";
            }
        };
        // Parameter order is active, then discoverable, then deviceId. availability, address, name
        // and BLE columns are not changed.
        __preparedStmtOfUpdateBluetoothState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET bluetooth_active=?, bluetooth_discoverable=? where deviceId=?";
            }
        };
        // Changes only screensaver_widget. enabled and modes keep their values.
        __preparedStmtOfUpdateScreenSaverWidget = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET screensaver_widget=? WHERE deviceId=?";
            }
        };
        // Changes only screensaver_enabled. The adapters store this as 1 or 0.
        __preparedStmtOfUpdateScreenSaverEnabled = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET screensaver_enabled=? WHERE deviceId=?";
            }
        };
        // Changes only audio_volume. Limits and range are left as stored.
        __preparedStmtOfUpdateAudioVolume = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET audio_volume=? WHERE deviceId=?";
            }
        };
        // Changes only info_locale.
        __preparedStmtOfUpdateLocale = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET info_locale=? WHERE deviceId=?";
            }
        };
        // Changes only clock_timezone. Clock mode and UTC time are left as stored.
        __preparedStmtOfUpdateTimezone = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE JalvaZoInfoTable SET clock_timezone=? WHERE deviceId=?";
            }
        };
    }

    /**
     * Empty because JsonConverter is called directly through its INSTANCE singleton. No converter
     * instance has to be supplied when the database is built.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the interface's default implementation of the transactional save.
    private Object saveDeviceInfoDefault(DeviceInfo info, Continuation continuation) {
        // Passes this DAO into the static default body, so the calls made inside that body run
        // this class's adapters.
        return DeviceInfoDao.DefaultImpls.saveDeviceInfo(this, info, continuation);
    }

    /**
     * Replaces the screensaver columns of one row inside a transaction. A deviceId with no row
     * changes nothing and completes normally.
     */
    @Override
    public Object updateScreenSaver(DeviceInfoScreenSaverUpdate update, Continuation continuation) {
        // The true flag tells Room the block runs in a transaction, so it is dispatched off the
        // caller's thread, and the continuation resumes when it finishes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction wraps the single update. If handle throws,
                // setTransactionSuccessful is skipped and the work is rolled back.
                database.beginTransaction();
                try {
                    // Returns the count of changed rows, which is discarded. Zero rows and one row
                    // look the same to the caller.
                    __updateAdapterOfDeviceInfoScreenSaverUpdate.handle(update);
                    // Must run before endTransaction. Otherwise endTransaction rolls back even
                    // though the update succeeded.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on exception alike. It commits only if the transaction
                    // was marked successful.
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
