/*
 * Stores, updates and reads one row of device state per deviceId in JalvaZoInfoTable, flattening
 * the nested DeviceInfo model into 82 prefixed columns and rebuilding it when read. Writes take
 * three routes: a whole-row INSERT OR REPLACE, section adapters that rewrite one group of columns
 * plus the key, and shared single-purpose UPDATE statements that are bound by hand or through
 * runUpdate. Reads either run once as suspend calls or come back as LiveData, which Room re-runs
 * after writes to the table it names. Each write runs inside a transaction, and each acquired
 * shared statement or pooled query must be released after use. List and map fields are stored as
 * strings that JsonConverter builds and parses.
 */
package app.device.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.jalvazo.platform.sky.data.db.device.SecurityEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayBrightnessLimitEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayEntity;
import com.jalvazo.platform.sky.data.db.info.DisplayTextStyle;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import java.util.Map;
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
     * All adapters, statements and queries below share this database. Writes call
     * beginTransaction, setTransactionSuccessful and endTransaction on it directly. The suspend
     * variants also hand it to CoroutinesRoom.execute, and the LiveData readers register with its
     * invalidation tracker.
     */
    private final RoomDatabase database;
    /**
     * Used by saveDeviceInfo. INSERT OR REPLACE writes all 82 columns at once. A section that is
     * null in the DeviceInfo therefore overwrites the stored values with NULL instead of keeping
     * them. When the new row clashes with an existing one on a uniqueness constraint, SQLite
     * removes the old row before inserting.
     */
    private final EntityInsertionAdapter<DeviceInfo> __insertionAdapterOfDeviceInfo;
    /**
     * Whole-row UPDATE keyed on deviceId, with 83 binds: the 82 columns, then the id again for the
     * WHERE clause. Unlike the inserter it cannot create a row; if no row has the id, nothing
     * changes.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceInfo> __updateAdapterOfDeviceInfo;
    /**
     * Section adapters. Each one sets deviceId plus one group of columns on the row with the
     * matching id and leaves every other column as it was. None of them inserts, so calling one
     * before the row exists writes nothing and raises no error. handle returns the number of rows
     * changed; the callers here ignore that count.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceInfoInfoUpdate> __updateAdapterOfDeviceInfoInfoUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoDisplayUpdate> __updateAdapterOfDeviceInfoDisplayUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoGuiStatusIndicatorsUpdate> __updateAdapterOfDeviceInfoGuiStatusIndicatorsUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverUpdate> __updateAdapterOfDeviceInfoScreenSaverUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoAudioUpdate> __updateAdapterOfDeviceInfoAudioUpdate;
    /**
     * Writes the nine privacy columns from a DevicePrivacy, whose two agreements are
     * DevicePrivacy.PrivacyAgreement objects; upsertPrivacy calls it.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceInfoPrivacyUpdate> __updateAdapterOfDeviceInfoPrivacyUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoClockUpdate> __updateAdapterOfDeviceInfoClockUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoMemoryUpdate> __updateAdapterOfDeviceInfoMemoryUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoWifiUpdate> __updateAdapterOfDeviceInfoWifiUpdate;
    /**
     * Same SQL and same bind positions as the DeviceInfoPrivacyUpdate adapter, but it reads from a
     * DevicePrivacyEntity whose agreements are DevicePrivacyAgreement2 objects; updatePrivacy
     * calls it. A change to the privacy column layout has to be made in both adapters.
     */
    private final EntityDeletionOrUpdateAdapter<DevicePrivacyEntityUpdate> __updateAdapterOfDevicePrivacyEntityUpdate;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoBluetoothUpdate> __updateAdapterOfDeviceInfoBluetoothUpdate;
    /**
     * Touches only screensaver_modes, so the widget and the enabled flag keep their stored values.
     * The DeviceInfoScreenSaverUpdate adapter, by contrast, rewrites all three screensaver
     * columns.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverModesUpdate> __updateAdapterOfDeviceInfoScreenSaverModesUpdate;
    /**
     * The only adapter here that writes JalvaZoDeviceTable instead of JalvaZoInfoTable.
     */
    private final EntityDeletionOrUpdateAdapter<SecurityUpdate> __updateAdapterOfSecurityUpdate;
    /**
     * A shared statement compiles its SQL on the first acquire and reuses it after that. acquire
     * returns the cached statement when it is free and a new one when it is in use, so each
     * acquire below is paired with a release in a finally block. Every call rebinds all
     * placeholders, so no value is carried over from a previous call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;
    /**
     * Binds brightness, then screen on, then auto brightness. This differs from the
     * UpdateDisplayBrightness order (brightness, auto, screen) and from the UpdateDisplayFlags
     * order, so a caller must follow this statement's own placeholder order.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayState;
    /**
     * updateDisplayText uses this statement. Its four value placeholders take title, scroll type,
     * scroll speed and supports-speed-change in that order, then the id.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayText;
    /**
     * Sets display_text_scroll_speed alone: the speed is placeholder 1 and the id placeholder 2.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayScrollSpeed;
    /**
     * Sets info_device_name. updateDeviceName and updateDeviceOwner both acquire this statement,
     * so both write this one column.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceName;
    /**
     * Sets info_device_display_mode. updateMode binds the mode and then the id through runUpdate.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayMode;
    /**
     * Sets gui_indicators_wifi_connection. setDeviceFlag binds its boolean here as 1 or 0.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateGuiIndicatorWifi;
    /**
     * Sets touch_threshold, with the new threshold at placeholder 1 and the id at placeholder 2.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateTouchThreshold;
    /**
     * updatePrivacyConfig uses this statement through runUpdate. The statement's placeholder
     * order, not the method's parameter order, decides which argument lands in which column.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacySettings;
    /**
     * Sets info_features. updateAccessModes binds here the string that appWidgetsToJson builds
     * from its list.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFeatures;
    /**
     * Sets bluetooth_active, then bluetooth_discoverable. updateDeviceFlags binds its enabled and
     * active booleans to those two placeholders in that order.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateBluetoothState;
    /**
     * Sets screensaver_widget. updateDeviceSerial binds its value string here.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateScreenSaverWidget;
    /**
     * Sets screensaver_enabled. updateDeviceSettings binds its boolean here as 1 or 0.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateScreenSaverEnabled;
    /**
     * Sets audio_volume. setBrightnessLevel binds its level here.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAudioVolume;
    /**
     * Sets info_locale. updateDeviceName2 binds its value string here.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLocale;
    /**
     * Sets clock_timezone. updateTimeZone binds through runUpdate, the time zone first and the id
     * second.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateTimezone;
    /**
     * Sets display_brightness alone; setBrightness uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateBrightness;
    /**
     * Sets bluetooth_address; updateBluetoothAddress uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateBluetoothAddress;
    /**
     * updateDisplayBrightness uses this statement, binding brightness, auto brightness, screen on,
     * then the id.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayBrightness;
    /**
     * updateDisplayFlags uses this statement, binding screen on, auto brightness, brightness and
     * brightness range max, then the id. Only the maximum of the range is written; the range
     * minimum keeps its stored value.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayFlags;

    /**
     * Creates every adapter and shared statement at once but compiles none of their SQL. Each
     * createQuery runs when its statement is first acquired, so a mistake in a query string
     * surfaces at the first call that uses it, not here.
     */
    public DeviceInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        // Pairs the INSERT text with a bind method that flattens one DeviceInfo. insert acquires
        // the statement, calls bind, executes it and releases it.
        __insertionAdapterOfDeviceInfo = new EntityInsertionAdapter<DeviceInfo>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes every bind index below. deviceId is 1 and the GUI
                // flag 2, info covers 3 to 19, battery 20 to 22, display 23 to 33, screensaver 34
                // to 36, audio 37 to 41, wifi 42 to 56, bluetooth 57 to 64, memory 65 to 68, clock
                // 69 to 71, privacy 72 to 79 and touch 80 to 82.
                return "INSERT OR REPLACE INTO `JalvaZoInfoTable` (`deviceId`,`gui_indicators_wifi_connection`,`info_power_source`,`info_remote_id`,`info_serial_number`,`info_device_name`,`info_kernel_version`,`info_uboot_version`,`info_bsp_version`,`info_device_display_mode`,`info_model`,`info_software_version`,`info_locale`,`info_features`,`info_software_capabilities`,`info_hardware_capabilities`,`info_update_available_version`,`info_update_available_status`,`info_update_available_download_url`,`battery_available`,`battery_level`,`battery_state`,`display_brightness`,`display_auto_brightness`,`display_screen_on`,`display_bright_limit_min`,`display_bright_limit_max`,`display_brightness_range_min`,`display_brightness_range_max`,`display_text_title`,`display_text_scroll_type`,`display_text_supports_speed_change`,`display_text_scroll_speed`,`screensaver_enabled`,`screensaver_widget`,`screensaver_modes`,`audio_volume`,`audio_volume_limit_mLimitMin`,`audio_volume_limit_mLimitMax`,`audio_volume_range_mVolumeMin`,`audio_volume_range_mVolumeMax`,`wifi_available`,`wifi_hidden`,`wifi_active`,`wifi_mode`,`wifi_essid`,`wifi_password`,`wifi_encryption`,`wifi_address`,`wifi_ip`,`wifi_mask`,`wifi_router`,`wifi_dns`,`wifi_strength`,`wifi_wpaent_username`,`wifi_wpaent_password`,`bluetooth_available`,`bluetooth_address`,`bluetooth_name`,`bluetooth_active`,`bluetooth_discoverable`,`bluetooth_ble_active`,`bluetooth_ble_advertising`,`bluetooth_ble_connectable`,`memory_total_ram`,`memory_total_flash`,`memory_free_ram`,`memory_free_flash`,`clock_timezone`,`clock_mode`,`clock_time_utc`,`privacy_auto_send_crash`,`privacy_allow_send_stats`,`privacy_stats_confirmed_version`,`privacy_stats_current_version`,`privacy_stats_text_url`,`privacy_crash_confirmed_version`,`privacy_crash_current_version`,`privacy_crash_text_url`,`touch_limit`,`touch_range`,`touch_threshold`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every embedded object that is null leaves all of its columns null.
            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfo info) {
                // The id takes position 1 only. The INSERT has no WHERE clause, so unlike the
                // update adapters it binds the id just once.
                if (info.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, info.getDeviceId());
                }
                DeviceGuiStatusIndicators guiStatusIndicators = info.getGuiStatusIndicators();
                // Declared here but assigned only in the privacy block further down. It stays
                // null, and column 73 gets NULL, when privacy is null or getAllowSendStats returns
                // null.
                Integer allowSendStatsValue = null;
                if (guiStatusIndicators != null) {
                    // Booleans are stored as 1 or 0 and a null Boolean as NULL, so the column
                    // keeps three states. The readers turn NULL back into null, 0 into false and
                    // any other integer into true; a stored 2, for example, reads as true.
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
                    // A null indicators object and an indicators object with a null flag both
                    // store NULL here. The readers cannot tell these apart and rebuild the
                    // indicators as null in both cases.
                    statement.bindNull(2);
                }
                // With a null info section, all 17 columns from 3 to 19 are bound NULL. That is
                // exactly the pattern the readers test for when they return info as null.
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
                    // Each converter's string is stored as text, and a null string stores NULL.
                    // Features, software capabilities and hardware capabilities each have their
                    // own pair of converters; the readers undo them with deviceFeaturesFromJson,
                    // softwareCapabilitiesFromJson and hardwareCapabilitiesFromJson.
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String features = converter.deviceFeaturesToJson(infoSection.getFeatures());
                    if (features == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, features);
                    }
                    String softwareCapabilities = converter.softwareCapabilitiesToJson(infoSection.getSoftwareCapabilities());
                    if (softwareCapabilities == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, softwareCapabilities);
                    }
                    String hardwareCapabilities = converter.hardwareCapabilitiesToJson(infoSection.getHardwareCapabilities());
                    if (hardwareCapabilities == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, hardwareCapabilities);
                    }
                    // UpdateAvailable is nested inside info. When it is null, only columns 17 to
                    // 19 are cleared, and the other info columns keep the values just bound.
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
                    // All of positions 3 to 19 must be bound in this branch too. A position
                    // skipped in one branch would keep the value bound to it during an earlier use
                    // of the same compiled statement, or NULL if nothing was ever bound there.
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
                // Battery fills columns 20 to 22. The available flag uses the usual three-state
                // boolean, and the state string is NULL when absent.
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
                    // The level has no null branch, so a non-null battery always puts a number in
                    // column 21. That alone makes the readers rebuild a battery object, even when
                    // both available and state are NULL.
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
                // Display covers eleven columns, 23 to 33: three flat values, then the limit pair,
                // the range pair and four text values. Each nested object that is absent clears
                // its own columns.
                DeviceInfoDisplay display = info.getDisplay();
                if (display != null) {
                    if (display.getBrightness() == null) {
                        statement.bindNull(23);
                    } else {
                        // Brightness is a nullable Integer, so an unset brightness stays NULL
                        // instead of becoming 0, unlike the battery level above.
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
                    // Limit and range are separate nested objects. A null one stores NULL in just
                    // its two columns, 26 and 27 for the limit or 28 and 29 for the range.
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
                    // Text covers columns 30 to 33. A null text object clears all four, and the
                    // readers then leave the display's text null.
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
                            // The Float is widened to double for SQLite, and the readers narrow it
                            // back with getFloat. A value such as 1.5f comes back unchanged.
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
                // isEnabled is bound with no null check, so a present screensaver always stores 0
                // or 1 in column 34. The readers treat that column as a plain boolean.
                DeviceInfoScreensaver screensaver = info.getScreensaver();
                if (screensaver != null) {
                    statement.bindLong(34, (long) (screensaver.isEnabled() ? 1 : 0));
                    if (screensaver.getWidget() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, screensaver.getWidget());
                    }
                    // The modes map becomes a string through stringObjectMapToJson, and the
                    // readers rebuild it with stringObjectMapFromJson. A null result stores NULL.
                    String modes = JsonConverter.INSTANCE.stringObjectMapToJson(screensaver.getModes());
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
                // Volume and both limit pairs are plain numbers bound without null checks. With
                // audio present, column 37 always holds a value, and a present limit or range
                // always fills both of its columns.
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
                // Wifi covers fifteen columns, 42 to 56: three three-state flags, eight strings,
                // the DNS list as text, the nullable strength, and two WPA-enterprise strings.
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
                    if (wifi.getSecurity() == null) {
                        statement.bindNull(48);
                    } else {
                        // getSecurity is written to the column named wifi_encryption, and the
                        // readers pass that column to setEncryption.
                        statement.bindString(48, wifi.getSecurity());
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
                    // The DNS list goes through nullableListToJson, and the readers parse it back
                    // with stringsFromJson. A null string stores NULL.
                    String dns = JsonConverter.INSTANCE.nullableListToJson(wifi.getDns());
                    if (dns == null) {
                        statement.bindNull(53);
                    } else {
                        statement.bindString(53, dns);
                    }
                    // Strength is a nullable Integer, so an unknown strength stays NULL rather
                    // than reading back as 0.
                    if (wifi.getStrength() == null) {
                        statement.bindNull(54);
                    } else {
                        statement.bindLong(54, wifi.getStrength().intValue());
                    }
                    // WPA enterprise credentials fill 55 and 56. A null object clears both while
                    // the rest of the wifi section stays as bound.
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
                // Bluetooth covers 57 to 64. The five flat fields come first, then the three
                // low-energy flags at 62 to 64.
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
                    // A null low-energy object clears 62 to 64. The readers then set the
                    // low-energy object to null if those three columns are all NULL.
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
                // All four values are bound as longs with no null checks, so a present memory
                // object fills 65 to 68. The readers read them back with getLong.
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
                // Clock fills 69 to 71 with three nullable strings: time zone, mode and UTC time.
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
                // Privacy covers 72 to 79: the two flags, then three values for the stats
                // agreement and three for the crash agreement.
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
                    // Fills the variable declared at the top of bind. Without a value it stays
                    // null and position 73 gets NULL below.
                    if (privacy.getAllowSendStats() != null) {
                        allowSendStatsValue = privacy.getAllowSendStats().booleanValue() ? 1 : 0;
                    }
                    if (allowSendStatsValue == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindLong(73, allowSendStatsValue.intValue());
                    }
                    // Stats agreement fills 74 to 76 with confirmed version, current version and
                    // text URL. A null agreement clears all three.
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
                    // Crash agreement uses the same three-value layout at 77 to 79.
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
                // Touch fills 80 to 82. Limit and range become strings, and the threshold is a
                // plain number with no null branch.
                DeviceTouch touch = info.getTouch();
                if (touch != null) {
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String limit = converter.touchLimitToJson(touch.getLimit());
                    if (limit == null) {
                        statement.bindNull(80);
                    } else {
                        statement.bindString(80, limit);
                    }
                    // The range uses the same converter as the limit, so both columns hold the
                    // same string form, and the readers parse both with touchLimitFromJson.
                    String range = converter.touchLimitToJson(touch.getRange());
                    if (range == null) {
                        statement.bindNull(81);
                    } else {
                        statement.bindString(81, range);
                    }
                    // The threshold has no null branch, so a present touch object always writes
                    // column 82. The readers then build a DeviceTouch even when both strings are
                    // NULL.
                    statement.bindLong(82, touch.getThreshold());
                } else {
                    statement.bindNull(80);
                    statement.bindNull(81);
                    statement.bindNull(82);
                }
            }
        };
        // Whole-row updater. It shares the inserter's positions 1 to 82 and adds the WHERE id at
        // 83.
        __updateAdapterOfDeviceInfo = new EntityDeletionOrUpdateAdapter<DeviceInfo>(database) {
            @Override
            public String createQuery() {
                // The 82 SET columns are in the same order as the insert. Setting deviceId to the
                // same id it is matched on keeps the key as it is. A NULL id matches no row,
                // because NULL = NULL is not true in SQL, so nothing is updated.
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`gui_indicators_wifi_connection` = ?,`info_power_source` = ?,`info_remote_id` = ?,`info_serial_number` = ?,`info_device_name` = ?,`info_kernel_version` = ?,`info_uboot_version` = ?,`info_bsp_version` = ?,`info_device_display_mode` = ?,`info_model` = ?,`info_software_version` = ?,`info_locale` = ?,`info_features` = ?,`info_software_capabilities` = ?,`info_hardware_capabilities` = ?,`info_update_available_version` = ?,`info_update_available_status` = ?,`info_update_available_download_url` = ?,`battery_available` = ?,`battery_level` = ?,`battery_state` = ?,`display_brightness` = ?,`display_auto_brightness` = ?,`display_screen_on` = ?,`display_bright_limit_min` = ?,`display_bright_limit_max` = ?,`display_brightness_range_min` = ?,`display_brightness_range_max` = ?,`display_text_title` = ?,`display_text_scroll_type` = ?,`display_text_supports_speed_change` = ?,`display_text_scroll_speed` = ?,`screensaver_enabled` = ?,`screensaver_widget` = ?,`screensaver_modes` = ?,`audio_volume` = ?,`audio_volume_limit_mLimitMin` = ?,`audio_volume_limit_mLimitMax` = ?,`audio_volume_range_mVolumeMin` = ?,`audio_volume_range_mVolumeMax` = ?,`wifi_available` = ?,`wifi_hidden` = ?,`wifi_active` = ?,`wifi_mode` = ?,`wifi_essid` = ?,`wifi_password` = ?,`wifi_encryption` = ?,`wifi_address` = ?,`wifi_ip` = ?,`wifi_mask` = ?,`wifi_router` = ?,`wifi_dns` = ?,`wifi_strength` = ?,`wifi_wpaent_username` = ?,`wifi_wpaent_password` = ?,`bluetooth_available` = ?,`bluetooth_address` = ?,`bluetooth_name` = ?,`bluetooth_active` = ?,`bluetooth_discoverable` = ?,`bluetooth_ble_active` = ?,`bluetooth_ble_advertising` = ?,`bluetooth_ble_connectable` = ?,`memory_total_ram` = ?,`memory_total_flash` = ?,`memory_free_ram` = ?,`memory_free_flash` = ?,`clock_timezone` = ?,`clock_mode` = ?,`clock_time_utc` = ?,`privacy_auto_send_crash` = ?,`privacy_allow_send_stats` = ?,`privacy_stats_confirmed_version` = ?,`privacy_stats_current_version` = ?,`privacy_stats_text_url` = ?,`privacy_crash_confirmed_version` = ?,`privacy_crash_current_version` = ?,`privacy_crash_text_url` = ?,`touch_limit` = ?,`touch_range` = ?,`touch_threshold` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfo info) {
                if (info.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, info.getDeviceId());
                }
                DeviceGuiStatusIndicators guiStatusIndicators = info.getGuiStatusIndicators();
                // Declared before the sections and filled only in the privacy block, the same as
                // in the inserter.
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
                    String features = converter.deviceFeaturesToJson(infoSection.getFeatures());
                    if (features == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, features);
                    }
                    String softwareCapabilities = converter.softwareCapabilitiesToJson(infoSection.getSoftwareCapabilities());
                    if (softwareCapabilities == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, softwareCapabilities);
                    }
                    String hardwareCapabilities = converter.hardwareCapabilitiesToJson(infoSection.getHardwareCapabilities());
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
                    statement.bindLong(34, (long) (screensaver.isEnabled() ? 1 : 0));
                    if (screensaver.getWidget() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, screensaver.getWidget());
                    }
                    String modes = JsonConverter.INSTANCE.stringObjectMapToJson(screensaver.getModes());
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
                    if (wifi.getSecurity() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, wifi.getSecurity());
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
                    String dns = JsonConverter.INSTANCE.nullableListToJson(wifi.getDns());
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
                DeviceTouch touch = info.getTouch();
                if (touch != null) {
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String limit = converter.touchLimitToJson(touch.getLimit());
                    if (limit == null) {
                        statement.bindNull(80);
                    } else {
                        statement.bindString(80, limit);
                    }
                    String range = converter.touchLimitToJson(touch.getRange());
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
                // The WHERE value is the same id as position 1. This adapter rewrites the row that
                // id names and cannot move a row to a different id.
                if (info.getDeviceId() == null) {
                    statement.bindNull(83);
                } else {
                    statement.bindString(83, info.getDeviceId());
                }
            }
        };
        // Writes the info section alone; upsertInfo calls it.
        __updateAdapterOfDeviceInfoInfoUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoInfoUpdate>(database) {
            @Override
            public String createQuery() {
                // Positions here are one lower than in the full-row layout, because the GUI flag
                // column is absent. Power source is 2 rather than 3, download URL is 18, and the
                // WHERE id is 19.
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`info_power_source` = ?,`info_remote_id` = ?,`info_serial_number` = ?,`info_device_name` = ?,`info_kernel_version` = ?,`info_uboot_version` = ?,`info_bsp_version` = ?,`info_device_display_mode` = ?,`info_model` = ?,`info_software_version` = ?,`info_locale` = ?,`info_features` = ?,`info_software_capabilities` = ?,`info_hardware_capabilities` = ?,`info_update_available_version` = ?,`info_update_available_status` = ?,`info_update_available_download_url` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoInfoUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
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
                    // Uses the same three converters as the whole-row writers, so an info section
                    // saved here reads back through the same parsers.
                    JsonConverter converter = JsonConverter.INSTANCE;
                    String features = converter.deviceFeaturesToJson(info.getFeatures());
                    if (features == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, features);
                    }
                    String softwareCapabilities = converter.softwareCapabilitiesToJson(info.getSoftwareCapabilities());
                    if (softwareCapabilities == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, softwareCapabilities);
                    }
                    String hardwareCapabilities = converter.hardwareCapabilitiesToJson(info.getHardwareCapabilities());
                    if (hardwareCapabilities == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, hardwareCapabilities);
                    }
                    // A null UpdateAvailable clears only positions 16 to 18 and keeps the info
                    // values bound just above.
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
                // The WHERE id, at position 19.
                if (update.getDeviceId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, update.getDeviceId());
                }
            }
        };
        // Writes the display section alone; upsertDisplay calls it.
        __updateAdapterOfDeviceInfoDisplayUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoDisplayUpdate>(database) {
            @Override
            public String createQuery() {
                // The id is 1, the display columns run from 2 to 12 in the full-row order, and the
                // WHERE id is 13.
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
                    Boolean autoBrightness = display.getAutoBrightness();
                    // Declared before the text block and assigned only inside it when the flag is
                    // non-null. With text present but no flag, position 11 is NULL.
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
                        // Follows the same rule: 1 or 0 for a flag that is present, and null
                        // otherwise, which becomes NULL below.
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
                            // The speed is widened to double here, as in the whole-row writers,
                            // and the readers narrow it back with getFloat.
                            statement.bindDouble(12, text.getScrollSpeed().floatValue());
                        }
                    } else {
                        statement.bindNull(9);
                        statement.bindNull(10);
                        statement.bindNull(11);
                        statement.bindNull(12);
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
                }
                // The WHERE id, at position 13.
                if (update.getDeviceId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, update.getDeviceId());
                }
            }
        };
        // Writes the GUI wifi indicator alone; upsertGuiStatusIndicators calls it.
        __updateAdapterOfDeviceInfoGuiStatusIndicatorsUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoGuiStatusIndicatorsUpdate>(database) {
            @Override
            public String createQuery() {
                // Three placeholders: the id, the flag, then the id again for WHERE.
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`gui_indicators_wifi_connection` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoGuiStatusIndicatorsUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                // A null indicators object and a null flag both store NULL, which the readers
                // return as null indicators.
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
                if (update.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, update.getDeviceId());
                }
            }
        };
        // Writes all three screensaver columns; updateScreenSaver calls it.
        __updateAdapterOfDeviceInfoScreenSaverUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, enabled, widget and modes, then the WHERE id at 5.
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
                    // The enabled flag is always 0 or 1 when a screensaver is given, and NULL only
                    // when the whole object is null.
                    statement.bindLong(2, (long) (screenSaver.isEnabled() ? 1 : 0));
                    if (screenSaver.getWidget() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, screenSaver.getWidget());
                    }
                    // A null modes string clears column 4. To change modes without touching the
                    // widget or the enabled flag, use the screensaver-modes adapter instead.
                    String modes = JsonConverter.INSTANCE.stringObjectMapToJson(screenSaver.getModes());
                    if (modes != null) {
                        statement.bindString(4, modes);
                    } else {
                        statement.bindNull(4);
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }
                if (update.getDeviceId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, update.getDeviceId());
                }
            }
        };
        // Writes the audio section alone; upsertAudio calls it.
        __updateAdapterOfDeviceInfoAudioUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoAudioUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, volume, limit min and max, and range min and max, then the WHERE id at
                // 7.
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
                    // Volume has no null branch, so any present audio object stores a number at
                    // position 2.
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
                if (update.getDeviceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, update.getDeviceId());
                }
            }
        };
        // Writes the privacy section from a DevicePrivacy; upsertPrivacy calls it.
        __updateAdapterOfDeviceInfoPrivacyUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoPrivacyUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, the two flags, three stats-agreement values and three crash-agreement
                // values, then the WHERE id at 10.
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
                    // Assigned only when getAllowSendStats is non-null. Otherwise position 3 is
                    // NULL.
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
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                if (update.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, update.getDeviceId());
                }
            }
        };
        // Writes the clock section alone; upsertClock calls it.
        __updateAdapterOfDeviceInfoClockUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoClockUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, time zone, mode and UTC time, then the WHERE id at 5.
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
                if (update.getDeviceId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, update.getDeviceId());
                }
            }
        };
        // Writes the memory section alone; updateMemory calls it.
        __updateAdapterOfDeviceInfoMemoryUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoMemoryUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, total RAM, total flash, free RAM and free flash, then the WHERE id at 6.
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
                    // All four are bound as longs with no null check. Only a null memory object
                    // clears them.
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
                if (update.getDeviceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, update.getDeviceId());
                }
            }
        };
        // Writes the wifi section alone; upsertWifi calls it.
        __updateAdapterOfDeviceInfoWifiUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoWifiUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, then the fifteen wifi columns at 2 to 16 in the full-row order, then the
                // WHERE id at 17.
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
                    // Assigned only when isActive is non-null, so position 4 is NULL for an
                    // unknown active state.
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
                    if (wifi.getSecurity() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, wifi.getSecurity());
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
                    // The DNS list uses the same converter as the whole-row writers, so the
                    // readers' stringsFromJson can parse it.
                    String dns = JsonConverter.INSTANCE.nullableListToJson(wifi.getDns());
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
                if (update.getDeviceId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, update.getDeviceId());
                }
            }
        };
        // Writes the privacy section from a DevicePrivacyEntity; updatePrivacy calls it.
        __updateAdapterOfDevicePrivacyEntityUpdate = new EntityDeletionOrUpdateAdapter<DevicePrivacyEntityUpdate>(database) {
            @Override
            public String createQuery() {
                // The SQL is identical to the DeviceInfoPrivacyUpdate adapter's, so the bind
                // positions 1 to 10 match as well.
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
                    // The agreements are DevicePrivacyAgreement2 values, read through the same
                    // three getters as DevicePrivacy.PrivacyAgreement.
                    DevicePrivacyAgreement2 statsAgreement = privacy.getStatsAgreement();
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
                    DevicePrivacyAgreement2 crashAgreement = privacy.getCrashAgreement();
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
                if (update.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, update.getDeviceId());
                }
            }
        };
        // Writes the bluetooth section alone; upsertBluetooth calls it.
        __updateAdapterOfDeviceInfoBluetoothUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoBluetoothUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, five flat bluetooth columns and three low-energy flags, then the WHERE
                // id at 10.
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
                    // Assigned only when the connectable flag is non-null, so position 9 is NULL
                    // otherwise.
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
                if (update.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, update.getDeviceId());
                }
            }
        };
        // Writes only the modes column; saveScreenSaverModes calls it.
        __updateAdapterOfDeviceInfoScreenSaverModesUpdate = new EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverModesUpdate>(database) {
            @Override
            public String createQuery() {
                // Three placeholders: the id, the modes string, then the id again for WHERE.
                return "UPDATE OR ABORT `JalvaZoInfoTable` SET `deviceId` = ?,`screensaver_modes` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoScreenSaverModesUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                // Modes come straight from the update object. A null result clears the column
                // while the widget and enabled flag stay as stored.
                String modes = JsonConverter.INSTANCE.stringObjectMapToJson(update.getModes());
                if (modes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, modes);
                }
                if (update.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, update.getDeviceId());
                }
            }
        };
        // Writes device_access in JalvaZoDeviceTable; updateSecurity calls it.
        __updateAdapterOfSecurityUpdate = new EntityDeletionOrUpdateAdapter<SecurityUpdate>(database) {
            @Override
            public String createQuery() {
                // The id, the access-mode string, then the WHERE id. A device with no row in
                // JalvaZoDeviceTable is left unchanged.
                return "UPDATE OR ABORT `JalvaZoDeviceTable` SET `deviceId` = ?,`device_access` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SecurityUpdate update) {
                if (update.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.getDeviceId());
                }
                // The access mode is stored through deviceAccessModeName, and observeAccessMode
                // turns the column back into a value with deviceAccessModeFromName.
                String security = JsonConverter.INSTANCE.deviceAccessModeName(update.getSecurity());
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
        __preparedStmtOfUpdateDisplayState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The statement has no OR clause, so SQLite applies its default ABORT on a
                // constraint conflict, as the adapters' explicit UPDATE OR ABORT does. The line
                // breaks inside the string are plain whitespace to SQLite.
                return "UPDATE JalvaZoInfoTable  \n        SET display_brightness=?, \n        display_screen_on=?, \n        display_auto_brightness=?\n        WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateDisplayText = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 4 are title, scroll type, scroll speed and
                // supports-speed-change, and 5 is the id. updateDisplayText binds in this order,
                // not in its parameter order.
                return "UPDATE JalvaZoInfoTable\n            SET display_text_title=?, \n                display_text_scroll_type=?, \n                display_text_scroll_speed=?, \n                display_text_supports_speed_change =?\n            WHERE deviceId=?\n        ";
            }
        };
        __preparedStmtOfUpdateDisplayScrollSpeed = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQL keywords are case-insensitive, so the lowercase Update behaves the same as
                // UPDATE.
                return "Update JalvaZoInfoTable SET display_text_scroll_speed=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateDeviceName = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both updateDeviceName and updateDeviceOwner bind their value to the single
                // placeholder here.
                return "UPDATE JalvaZoInfoTable SET info_device_name=?  WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateDisplayMode = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Gets the mode at 1 and the id at 2 through runUpdate.
                return "UPDATE JalvaZoInfoTable SET info_device_display_mode=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateGuiIndicatorWifi = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // setDeviceFlag binds its boolean here as 1 or 0.
                return "UPDATE JalvaZoInfoTable SET gui_indicators_wifi_connection=?  WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateTouchThreshold = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The threshold is 1 and the id is 2.
                return "UPDATE JalvaZoInfoTable SET touch_threshold=?  WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdatePrivacySettings = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Order: allow stats, auto-send crash, stats confirmed version, crash confirmed
                // version, then the id. The current versions and text URLs are not touched.
                return "UPDATE JalvaZoInfoTable SET \n        privacy_allow_send_stats=?, \n        privacy_auto_send_crash=?,\n        privacy_stats_confirmed_version=?,\n        privacy_crash_confirmed_version=? \n        WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateFeatures = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // updateAccessModes binds its converted list string at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET info_features = ? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateBluetoothState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Active is 1, discoverable 2, id 3.
                return "UPDATE JalvaZoInfoTable SET bluetooth_active=?, bluetooth_discoverable=? where deviceId=?";
            }
        };
        __preparedStmtOfUpdateScreenSaverWidget = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // updateDeviceSerial binds its value at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET screensaver_widget=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateScreenSaverEnabled = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // updateDeviceSettings binds its flag at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET screensaver_enabled=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateAudioVolume = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // setBrightnessLevel binds its level at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET audio_volume=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateLocale = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // updateDeviceName2 binds its value at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET info_locale=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateTimezone = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // updateTimeZone binds through runUpdate: the zone at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET clock_timezone=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateBrightness = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // setBrightness binds the brightness at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET display_brightness=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateBluetoothAddress = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // updateBluetoothAddress binds the address at 1 and the id at 2.
                return "UPDATE JalvaZoInfoTable SET bluetooth_address=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateDisplayBrightness = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Brightness, auto brightness, screen on, then the id. updateDisplayBrightness
                // binds in this order.
                return "UPDATE JalvaZoInfoTable SET display_brightness=?, display_auto_brightness=?, display_screen_on=? WHERE deviceId=?";
            }
        };
        __preparedStmtOfUpdateDisplayFlags = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Screen on, auto brightness, brightness, range max, then the id.
                // updateDisplayFlags binds in this order.
                return "UPDATE JalvaZoInfoTable SET display_screen_on=?, display_auto_brightness=?, display_brightness=?, display_brightness_range_max=? WHERE deviceId=?";
            }
        };
    }

    /**
     * Returns an empty list, because this DAO calls JsonConverter directly rather than through
     * Room type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the interface's default implementation of the transactional save.
    private Object saveDeviceInfoDefault(DeviceInfo info, Continuation continuation) {
        // Passes this DAO as the receiver, so any DAO calls made by the default body go to this
        // class's implementations.
        return DeviceInfoDao.DefaultImpls.saveDeviceInfo(this, info, continuation);
    }

    @Override
    public Object updateScreenSaver(DeviceInfoScreenSaverUpdate update, Continuation continuation) {
        // Passing true sends the callable to Room's transaction executor as a suspend call. The
        // callable still opens its own transaction around the single update.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                // If handle throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block then rolls the update back.
                try {
                    // The returned row count is dropped. An id with no row completes normally
                    // without writing anything.
                    __updateAdapterOfDeviceInfoScreenSaverUpdate.handle(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Accessors of the adapters and statements for the methods merged from DeviceInfoDaoImpl.2 to .5.
    static RoomDatabase getDatabase(DeviceInfoDaoImpl dao) { return dao.database; }
    /**
     * Static accessors that take the DAO explicitly and return its private members, so the
     * anonymous Callables reach them through DeviceInfoDaoImpl.this. They add no behavior of their
     * own.
     */
    static EntityInsertionAdapter<DeviceInfo> getDeviceInfoInserter(DeviceInfoDaoImpl dao) { return dao.__insertionAdapterOfDeviceInfo; }
    static EntityDeletionOrUpdateAdapter<DeviceInfoScreenSaverModesUpdate> getScreenSaverModesUpdater(DeviceInfoDaoImpl dao) { return dao.__updateAdapterOfDeviceInfoScreenSaverModesUpdate; }
    static EntityDeletionOrUpdateAdapter<SecurityUpdate> getSecurityUpdater(DeviceInfoDaoImpl dao) { return dao.__updateAdapterOfSecurityUpdate; }
    static EntityDeletionOrUpdateAdapter<DeviceInfoAudioUpdate> getAudioUpdater(DeviceInfoDaoImpl dao) { return dao.__updateAdapterOfDeviceInfoAudioUpdate; }
    static EntityDeletionOrUpdateAdapter<DeviceInfoBluetoothUpdate> getBluetoothUpdater(DeviceInfoDaoImpl dao) { return dao.__updateAdapterOfDeviceInfoBluetoothUpdate; }
    static EntityDeletionOrUpdateAdapter<DeviceInfoInfoUpdate> getDeviceInfoInfoUpdater(DeviceInfoDaoImpl dao) { return dao.__updateAdapterOfDeviceInfoInfoUpdate; }
    static EntityDeletionOrUpdateAdapter<DeviceInfoDisplayUpdate> getDisplayUpdater(DeviceInfoDaoImpl dao) { return dao.__updateAdapterOfDeviceInfoDisplayUpdate; }
    static EntityDeletionOrUpdateAdapter<DeviceInfoGuiStatusIndicatorsUpdate> getGuiIndicatorsUpdater(DeviceInfoDaoImpl dao) { return dao.__updateAdapterOfDeviceInfoGuiStatusIndicatorsUpdate; }
    static SharedSQLiteStatement getBrightnessStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateBrightness; }
    static SharedSQLiteStatement getBluetoothAddressStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateBluetoothAddress; }
    static SharedSQLiteStatement getDeviceNameStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateDeviceName; }
    static SharedSQLiteStatement getFeaturesStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateFeatures; }
    static SharedSQLiteStatement getBluetoothActiveStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateBluetoothState; }
    static SharedSQLiteStatement getDisplayBrightnessStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateDisplayBrightness; }
    static SharedSQLiteStatement getLocaleStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateLocale; }
    static SharedSQLiteStatement getScreenSaverEnabledStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateScreenSaverEnabled; }
    static SharedSQLiteStatement getScreenSaverWidgetStatement(DeviceInfoDaoImpl dao) { return dao.__preparedStmtOfUpdateScreenSaverWidget; }

    // ---- merged from DeviceInfoDaoImpl.2.java ----
  @Override
  public Object getDeviceInfo(final String deviceId, final Continuation continuation) {
    // Reads every column of the row for one id and rebuilds a full DeviceInfo from it.
    final String _sql = "SELECT * FROM JalvaZoInfoTable WHERE deviceId=?";
    // Takes a pooled query with one argument slot. The finally block below releases it after the
    // single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The cancellation signal is handed to CoroutinesRoom.execute together with the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false sends the read to Room's query executor without a transaction around it.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new
        Callable<DeviceInfo>() {
      @Override
      public DeviceInfo call() {
        // maybeCopy is false and no signal is passed, so the raw cursor is read directly and
        // closed in the finally block.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. If a
          // column is missing from the table, getColumnIndexOrThrow throws and the whole read
          // fails.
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
          // Only the first row is read. With no row for the id the result is null, which callers
          // must handle.
          if(_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final DeviceGuiStatusIndicators _tmpIndicators;
            // Indicators are built only when the flag column is non-null. A stored NULL therefore
            // reads back as null indicators, not as an object with a null flag.
            if (!(_cursor.isNull(_cursorIndexOfIndicatorsWifiConnection) )) {
              _tmpIndicators = new DeviceGuiStatusIndicators();
              final Boolean _tmpWifiConnection;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIndicatorsWifiConnection)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIndicatorsWifiConnection);
              }
              _tmpWifiConnection = _tmp == null ? null : _tmp != 0;
              _tmpIndicators.setWifiConnection(_tmpWifiConnection);
            }  else  {
              _tmpIndicators = null;
            }
            final DeviceInfoInfo _tmpInfo;
            // A section comes back null only when all of its columns are NULL. If all 17 info
            // columns are NULL, info is null; if any one of them holds a value, an info object is
            // built and its other fields are set to null.
            if ((_cursor.isNull(_cursorIndexOfPowerSource) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfDeviceSN) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfKernelVersion) && _cursor.isNull(_cursorIndexOfUbootVersion) && _cursor.isNull(_cursorIndexOfBspVersion) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfSwVersion) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfFeatures) && _cursor.isNull(_cursorIndexOfSoftwareCapabilities) && _cursor.isNull(_cursorIndexOfHardwareCapabilities) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfDownloadUrl))) {
              _tmpInfo = null;
            } else {
              final DeviceInfoInfo.UpdateAvailable _tmpUpdateAvailable;
              // The same rule for the nested object: with version, status and URL all NULL,
              // updateAvailable is null even though info itself exists.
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
              // The stored strings are parsed back with the FromJson converters that match the
              // writers' ToJson calls. A NULL column passes null to the parser.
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
            // Battery is null only when all three of its columns are NULL. Because the writers
            // always store a level for a present battery, a saved battery comes back as an object.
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
              // The level is read with getInt and no null check. SQLite returns 0 for a NULL read
              // this way, so a NULL level becomes 0.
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
            // The display test covers all eleven display columns. The limit, range and text
            // objects inside it each apply the same all-NULL rule to their own columns.
            if ((_cursor.isNull(_cursorIndexOfBrightness) && _cursor.isNull(_cursorIndexOfAutoBrightness) && _cursor.isNull(_cursorIndexOfScreenOn) && _cursor.isNull(_cursorIndexOfMinBrightness) && _cursor.isNull(_cursorIndexOfMaxBrightness) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfScrollType) && _cursor.isNull(_cursorIndexOfSupportsSpeedChange) && _cursor.isNull(_cursorIndexOfScrollSpeed))) {
              _tmpDisplay = null;
            } else {
              final DeviceInfoDisplayBrightnessLimit _tmpBrightnessLimit;
              // Limit is null only when both columns are NULL. If only the minimum is set, a limit
              // is built with a null maximum, because both values are nullable Integers.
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
                  // The speed was stored as a double from a Float, and getFloat narrows it back. A
                  // NULL column stays null rather than 0.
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
            // Screensaver is null only when enabled, widget and modes are all NULL.
            if ((_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfWidget) && _cursor.isNull(_cursorIndexOfModes))) {
              _tmpScreensaver = null;
            } else {
              _tmpScreensaver = new DeviceInfoScreensaver();
              final boolean _tmpEnabled;
              // Enabled is read as a plain int. A NULL in this column, with widget or modes
              // present, reads as 0 and therefore false.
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
              // A NULL modes column passes null to stringObjectMapFromJson, and whatever that
              // returns is set as the modes map.
              _tmpModes = JsonConverter.INSTANCE.stringObjectMapFromJson(_tmp_5);
              _tmpScreensaver.setModes(_tmpModes);
            }
            final DeviceInfoAudio _tmpAudio;
            // Audio follows the all-NULL rule over its five columns, and limit and range each
            // follow it over their pairs.
            if ((_cursor.isNull(_cursorIndexOfVolume) && _cursor.isNull(_cursorIndexOfLimitMin) && _cursor.isNull(_cursorIndexOfLimitMax) && _cursor.isNull(_cursorIndexOfVolumeMin) && _cursor.isNull(_cursorIndexOfVolumeMax))) {
              _tmpAudio = null;
            } else {
              final DeviceInfoAudioVolumeLimit _tmpVolumeLimit;
              if ((_cursor.isNull(_cursorIndexOfLimitMin) && _cursor.isNull(_cursorIndexOfLimitMax))) {
                _tmpVolumeLimit = null;
              } else {
                _tmpVolumeLimit = new DeviceInfoAudioVolumeLimit();
                final int _tmpLimitMin;
                // Limit values are plain ints read with getInt. If one column of the pair is NULL
                // and the other is set, the NULL one reads as 0; for example, min 5 with max NULL
                // gives a limit of 5 to 0.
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
                _tmpVolumeMin = _cursor.getInt(_cursorIndexOfVolumeMin);
                _tmpVolumeRange.setVolumeMin(_tmpVolumeMin);
                final int _tmpVolumeMax;
                _tmpVolumeMax = _cursor.getInt(_cursorIndexOfVolumeMax);
                _tmpVolumeRange.setVolumeMax(_tmpVolumeMax);
              }
              _tmpAudio = new DeviceInfoAudio();
              final int _tmpVolume;
              // Volume is read the same way, so an audio row with only limit values stored reports
              // volume 0.
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              _tmpAudio.setVolume(_tmpVolume);
              _tmpAudio.setVolumeLimit(_tmpVolumeLimit);
              _tmpAudio.setVolumeRange(_tmpVolumeRange);
            }
            final DeviceInfoWifi _tmpWifi;
            // Wifi is null only when all fifteen wifi columns are NULL. WPA enterprise is checked
            // separately over its two columns.
            if ((_cursor.isNull(_cursorIndexOfAvailable_1) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfMode_1) && _cursor.isNull(_cursorIndexOfEssid) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfEncryption) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfIp) && _cursor.isNull(_cursorIndexOfMask) && _cursor.isNull(_cursorIndexOfRouter) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfStrength) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfPassword_1))) {
              _tmpWifi = null;
            } else {
              final DeviceInfoWifi.WPAEnterprise _tmpWpaEnterprise;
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
              // The column written from getSecurity is handed back through setEncryption.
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
              // The DNS column is parsed with stringsFromJson, the counterpart of the writers'
              // nullableListToJson.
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
            // Bluetooth is null only when all eight columns are NULL. The low-energy object inside
            // it is null only when its three flags are all NULL.
            if ((_cursor.isNull(_cursorIndexOfAvailable_2) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfActive_1) && _cursor.isNull(_cursorIndexOfDiscoverable) && _cursor.isNull(_cursorIndexOfActive_2) && _cursor.isNull(_cursorIndexOfAdvertising) && _cursor.isNull(_cursorIndexOfConnectable))) {
              _tmpBluetooth = null;
            } else {
              final DeviceInfoBluetooth.DeviceInfoBLE _tmpLowEnergy;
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
            // Memory is null only when all four columns are NULL. Otherwise each value is read
            // with getLong, and a NULL column becomes 0.
            if ((_cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfTotalFlash) && _cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfFreeFlash))) {
              _tmpMemory = null;
            } else {
              _tmpMemory = new DeviceInfoMemory();
              final long _tmpTotalRam;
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
            // Clock is null only when its three strings are all NULL.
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
            // Privacy is null only when all eight privacy columns are NULL. Each agreement inside
            // it is null only when its three values are all NULL.
            if ((_cursor.isNull(_cursorIndexOfAutoSendCrash) && _cursor.isNull(_cursorIndexOfAllowSendStats) && _cursor.isNull(_cursorIndexOfConfirmedVersion) && _cursor.isNull(_cursorIndexOfCurrentVersion) && _cursor.isNull(_cursorIndexOfTextUrl) && _cursor.isNull(_cursorIndexOfConfirmedVersion_1) && _cursor.isNull(_cursorIndexOfCurrentVersion_1) && _cursor.isNull(_cursorIndexOfTextUrl_1))) {
              _tmpPrivacy = null;
            } else {
              final DevicePrivacy.PrivacyAgreement _tmpStatsAgreement;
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
            // Touch is null only when limit, range and threshold are all NULL. Otherwise the
            // threshold is read with getInt, and a NULL threshold becomes 0.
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
              _tmpThreshold = _cursor.getInt(_cursorIndexOfThreshold);
              // DeviceTouch takes limit, range and threshold through its constructor rather than
              // through setters.
              _tmpTouch = new DeviceTouch(_tmp_18,_tmpRange,_tmpThreshold);
            }
            // The thirteen arguments follow DeviceInfo's constructor order: id, indicators, info,
            // battery, display, screensaver, audio, wifi, bluetooth, memory, clock, privacy,
            // touch.
            _result = new DeviceInfo(_tmpDeviceId,_tmpIndicators,_tmpInfo,_tmpBattery,_tmpDisplay,_tmpScreensaver,_tmpAudio,_tmpWifi,_tmpBluetooth,_tmpMemory,_tmpClock,_tmpPrivacy,_tmpTouch);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released here, once, because this read runs
          // only once. The LiveData readers instead release their query in finalize.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

    // ---- merged from DeviceInfoDaoImpl.3.java ----
  @Override
  public Object saveScreenSaverModes(final DeviceInfoScreenSaverModesUpdate settings,
      Continuation<? super Unit> $completion) {
    // Runs the modes-only adapter on the transaction executor inside its own transaction. It
    // leaves the widget and enabled flag as stored.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          // If no row exists for the id, nothing changes, and the coroutine still completes with
          // Unit.
          DeviceInfoDaoImpl.getScreenSaverModesUpdater(DeviceInfoDaoImpl.this).handle(settings);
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
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. It stays held until
        // the release in the finally block below, even if the update throws.
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getBrightnessStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
        // Brightness goes to placeholder 1 and the id to placeholder 2, as in the statement's SQL.
        _stmt.bindLong(_argIndex, brightness);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows changed, and that count is dropped
          // here.
          _stmt.executeUpdateDelete();
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
          DeviceInfoDaoImpl.getBrightnessStatement(DeviceInfoDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<DisplayEntity> observeDisplay(final String deviceId) {
    // The aliased column order fixes the indexes read below: 0 brightness, 1 auto brightness, 2
    // screen on, 3 and 4 limit min and max, 5 and 6 range min and max, 7 title, 8 scroll type, 9
    // scroll speed, 10 supports speed change.
    final String _sql = "SELECT display_brightness as brightness, \n                display_auto_brightness as auto_brightness, \n                display_screen_on as is_screen_on, \n                display_bright_limit_min as bright_limit_min, \n                display_bright_limit_max as bright_limit_max, \n                display_brightness_range_min as brightness_range_min, \n                display_brightness_range_max as brightness_range_max,\n                display_text_title as text_title,\n                display_text_scroll_type as text_scroll_type,\n                display_text_scroll_speed as text_scroll_speed,\n                display_text_supports_speed_change as text_supports_speed_change\n                FROM JalvaZoInfoTable WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The query runs each time JalvaZoInfoTable is invalidated while the LiveData has an active
    // observer. The id bound above stays fixed for the whole life of this LiveData.
    return database.getInvalidationTracker().createLiveData(new String[] {"JalvaZoInfoTable"}, false, new Callable<DisplayEntity>() {
      @Override
      public DisplayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          final DisplayEntity _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpBrightness;
            // Indexes are read by position, so reordering the SELECT list without renumbering
            // these reads would silently swap values.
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
            // The limit is built unless both columns are NULL, and its values are read with
            // getInt. A NULL on one side therefore becomes 0; for example, min 10 with max NULL
            // gives 10 and 0.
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
            // Text style is null only when columns 7 to 10 are all NULL.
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
              // Speed and the supports flag are read as primitives. With only a title stored, the
              // style gets speed 0.0 and supports false; for example, title "A" alone yields ("A",
              // null, false, 0.0).
              _tmpScrollSpeed = _cursor.getFloat(9);
              final boolean _tmpSupportsScrollSpeedChange;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(10);
              _tmpSupportsScrollSpeedChange = _tmp_3 != 0;
              _tmpTextStyle = new DisplayTextStyle(_tmpTitle, _tmpScrollType, _tmpSupportsScrollSpeedChange, _tmpScrollSpeed);
            }
            // Brightness and the two flags stay nullable, so a NULL brightness reaches
            // DisplayEntity as null rather than 0.
            _result = new DisplayEntity(_tmpBrightness, _tmpAutoBrightness, _tmp_2, null, _tmpIsScreenOn, _tmpTextStyle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query is reused on each re-run and released in
          // finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once this callable is garbage-collected, which happens
        // after the LiveData itself is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public Object updateBluetoothAddress(final String deviceId, final String address,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The address goes to placeholder 1 and the id to 2. A null address is bound as NULL and
        // clears the column.
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getBluetoothAddressStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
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
    // The aliased order fixes the indexes read below: 0 available, 1 active, 2 address, 3
    // discoverable, 4 name, 5 to 7 the low-energy active, advertising and connectable flags.
    final String _sql = "SELECT bluetooth_available as available,\n                bluetooth_active as active,\n                bluetooth_address as address,\n                bluetooth_discoverable as discoverable,\n                bluetooth_name as name,\n                bluetooth_ble_active as ble_active,\n                bluetooth_ble_advertising as ble_advertising, \n                bluetooth_ble_connectable as ble_connectable\n                FROM JalvaZoInfoTable WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Tracks JalvaZoInfoTable, so any write to that table, not only a bluetooth write, re-runs
    // this query for the bound id.
    return database.getInvalidationTracker().createLiveData(new String[] {"JalvaZoInfoTable"}, false, new Callable<DeviceInfoBluetooth>() {
      @Override
      public DeviceInfoBluetooth call() throws Exception {
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          final DeviceInfoBluetooth _result;
          if(_cursor.moveToFirst()) {
            final DeviceInfoBluetooth.DeviceInfoBLE _tmpLowEnergy;
            // The low-energy object is null only when columns 5 to 7 are all NULL, the same rule
            // the full readers apply.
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
            // Whenever a row exists, a DeviceInfoBluetooth is returned, even if every bluetooth
            // column is NULL. getDeviceInfo would give a null bluetooth for that same row.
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
    // Throws if this thread is inside a suspending withTransaction transaction. This method blocks
    // the caller and must be called from a background thread outside such a block.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the memory adapter directly on the calling thread. A missing row leaves the table
      // unchanged.
      __updateAdapterOfDeviceInfoMemoryUpdate.handle(settings);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateDisplayFlags(final String deviceId, final boolean isScreenOn,
      final int brightnessValue, final boolean autoBrightness, final int brightnessRangeMax) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisplayFlags.acquire();
    int _argIndex = 1;
    // The statement's order is screen on, auto brightness, brightness, range max, which differs
    // from the parameter order. For example, (id, true, 120, false, 255) stores screen_on 1, auto
    // 0, brightness 120 and range max 255.
    _stmt.bindLong(_argIndex, isScreenOn ? 1 : 0);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, autoBrightness ? 1 : 0);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, brightnessValue);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, brightnessRangeMax);
    _argIndex = 5;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfUpdateDisplayFlags.release(_stmt);
    }
  }

  @Override
  public Object updateAccessModes(final String deviceId, final List accessModes,
      Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Uses the statement that sets info_features.
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getFeaturesStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
        final String _tmp;
        // The list is turned into a string by appWidgetsToJson and stored in info_features. A null
        // string clears the column.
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
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          // insert runs the whole-row INSERT OR REPLACE. All 82 columns are overwritten from this
          // DeviceInfo, so its null sections become NULL columns.
          DeviceInfoDaoImpl.getDeviceInfoInserter(DeviceInfoDaoImpl.this).insert(deviceInfo);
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
    // Selects the constant 1, so a row that exists yields 1 and true.
    final String _sql = " SELECT 1 FROM JalvaZoInfoTable WHERE deviceId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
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
            // With no matching row the result is null rather than false. A caller that unboxes the
            // result without a null check would throw.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<SecurityEntity> observeAccessMode(final String deviceId) {
    // Reads JalvaZoDeviceTable, not the info table, and only the access column of that table.
    final String _sql = "SELECT device_access FROM JalvaZoDeviceTable WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Tracks JalvaZoDeviceTable, so updateSecurity's writes re-run this query. Writes to
    // JalvaZoInfoTable do not.
    return database.getInvalidationTracker().createLiveData(new String[] {"JalvaZoDeviceTable"}, false, new Callable<SecurityEntity>() {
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
            // A NULL column passes null to deviceAccessModeFromName, and its result is wrapped in
            // a SecurityEntity anyway. Only a missing row gives a null entity.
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
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The value goes to info_device_name at placeholder 1 and the id to placeholder 2.
        // updateDeviceOwner writes the same column through the same statement.
        final SupportSQLiteStatement _stmt = DeviceInfoDaoImpl.getDeviceNameStatement(DeviceInfoDaoImpl.this).acquire();
        int _argIndex = 1;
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
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
        try {
          // The security adapter writes JalvaZoDeviceTable. observeAccessMode re-runs after this
          // write, and observeDeviceInfo does not.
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
    // A blocking write; it must not run inside a withTransaction block on this thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Uses the DevicePrivacyEntity adapter. Its columns and positions match the
      // DeviceInfoPrivacyUpdate adapter used by upsertPrivacy.
      __updateAdapterOfDevicePrivacyEntityUpdate.handle(update);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

    // ---- merged from DeviceInfoDaoImpl.4.java ----
    @Override
    public Object updateDeviceName2(final String deviceId, final String value, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquires the statement that sets info_locale, so the value passed in is written
                // to the locale column.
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
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).endTransaction();
                    DeviceInfoDaoImpl.getLocaleStatement(DeviceInfoDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public void setDeviceFlag(String deviceId, boolean enabled) {
        this.database.assertNotSuspendingTransaction();
        // The statement sets gui_indicators_wifi_connection, so the flag passed in is stored there
        // as 1 or 0.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateGuiIndicatorWifi.acquire();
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
            this.__preparedStmtOfUpdateGuiIndicatorWifi.release(statement);
        }
    }

    @Override
    public Object updateDisplayBrightness(final String deviceId, final int brightness, final Boolean autoBrightness, final Boolean screenOn, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                Integer autoValue;
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getDisplayBrightnessStatement(DeviceInfoDaoImpl.this).acquire();
                // Brightness is a primitive and is always bound. The two Boolean arguments may be
                // null and are then bound as NULL. For example, (id, 80, null, true) stores
                // brightness 80, auto brightness NULL and screen on 1.
                statement.bindLong(1, (long) brightness);
                Integer screenValue = null;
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
                // Assigned only when screenOn is non-null, so position 3 gets NULL otherwise.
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
        // The statement sets audio_volume, so the level passed in is written to that column.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateAudioVolume.acquire();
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
            this.__preparedStmtOfUpdateAudioVolume.release(statement);
        }
    }

    @Override
    public Object upsertBluetooth(final DeviceInfoBluetoothUpdate deviceInfoBluetoothUpdate, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this).beginTransaction();
                try {
                    // Despite the upsert naming, the bluetooth adapter only updates, so a device
                    // without a row is not added.
                    DeviceInfoDaoImpl.getBluetoothUpdater(DeviceInfoDaoImpl.this).handle(deviceInfoBluetoothUpdate);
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
        // The lambda receives the transaction's continuation and passes it to the default body.
        // The raw Continuation cast drops the generic type.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> saveDeviceInfoDefault(deviceInfo, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public void upsertPrivacy(DeviceInfoPrivacyUpdate deviceInfoPrivacyUpdate) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Uses the DevicePrivacy adapter and runs on the calling thread, so the caller must
            // not be on the main thread or inside withTransaction.
            this.__updateAdapterOfDeviceInfoPrivacyUpdate.handle(deviceInfoPrivacyUpdate);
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
                // Acquires the info_device_name statement, the same one updateDeviceName uses, so
                // the value becomes the stored device name.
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
                    // Only the GUI wifi flag and the key are written. A row that does not exist is
                    // not created.
                    DeviceInfoDaoImpl.getGuiIndicatorsUpdater(DeviceInfoDaoImpl.this).handle(deviceInfoGuiStatusIndicatorsUpdate);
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
        // Bind order follows the statement, not the parameters: title, scroll type, speed, then
        // the supports flag. For example, ("T", "s", true, null) stores title T, type s, speed
        // NULL and supports 1.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateDisplayText.acquire();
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
            // The nullable Float is widened to double. A null speed is bound as NULL, so the
            // readers' getFloat returns 0.0 for that row.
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
            this.__preparedStmtOfUpdateDisplayText.release(statement);
        }
    }

    @Override
    public void upsertWifi(DeviceInfoWifiUpdate deviceInfoWifiUpdate) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The wifi adapter writes all fifteen wifi columns. A null wifi object in the update
            // clears all of them for that row.
            this.__updateAdapterOfDeviceInfoWifiUpdate.handle(deviceInfoWifiUpdate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getDisplay(String deviceId, Continuation continuation) {
        // Runs the same SELECT text as observeDisplay, so the indexes 0 to 10 read below mean the
        // same columns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT display_brightness as brightness, \n                display_auto_brightness as auto_brightness, \n                display_screen_on as is_screen_on, \n                display_bright_limit_min as bright_limit_min, \n                display_bright_limit_max as bright_limit_max, \n                display_brightness_range_min as brightness_range_min, \n                display_brightness_range_max as brightness_range_max,\n                display_text_title as text_title,\n                display_text_scroll_type as text_scroll_type,\n                display_text_scroll_speed as text_scroll_speed,\n                display_text_supports_speed_change as text_supports_speed_change\n                FROM JalvaZoInfoTable WHERE deviceId=?", 1);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<DisplayEntity>() {
            @Override
            public DisplayEntity call() {
                DisplayTextStyle displayTextStyle;
                DisplayEntity displayEntity;
                Integer autoBrightnessValue;
                Integer brightness;
                Cursor cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), query, false, null);
                try {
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
                        Boolean autoBrightness = autoBrightnessValue == null ? null : Boolean.valueOf(autoBrightnessValue.intValue() != 0);
                        Integer screenOnValue = cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2));
                        if (screenOnValue != null) {
                            screenOn = Boolean.valueOf(screenOnValue.intValue() != 0);
                        }
                        // Built unless both limit columns are NULL. Column 4 is passed before
                        // column 3, the same order observeDisplay uses, and a NULL side reads as
                        // 0.
                        DisplayBrightnessLimitEntity brightnessLimit = (cursor.isNull(3) && cursor.isNull(4)) ? null : new DisplayBrightnessLimitEntity(cursor.getInt(4), cursor.getInt(3));
                        if (cursor.isNull(7) && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10)) {
                            displayTextStyle = null;
                        } else {
                            String title = cursor.isNull(7) ? null : cursor.getString(7);
                            String scrollType = cursor.isNull(8) ? null : cursor.getString(8);
                            // Speed and the supports flag are primitives, so NULLs become 0.0 and
                            // false whenever any of the four text columns holds a value.
                            float scrollSpeed = cursor.getFloat(9);
                            boolean supportsSpeedChange = false;
                            if (cursor.getInt(10) != 0) {
                                supportsSpeedChange = true;
                            }
                            displayTextStyle = new DisplayTextStyle(title, scrollType, supportsSpeedChange, scrollSpeed);
                        }
                        // Brightness and the two flags keep null for NULL columns; only the limit
                        // and text values fall back to 0.
                        displayEntity = new DisplayEntity(brightness, autoBrightness, brightnessLimit, null, screenOn, displayTextStyle);
                    } else {
                        displayEntity = null;
                    }
                    return displayEntity;
                } finally {
                    cursor.close();
                    // This read runs once, so the pooled query is released here rather than in a
                    // finalize.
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
                // The statement sets screensaver_enabled, so the flag passed in is stored there as
                // 1 or 0.
                SupportSQLiteStatement statement = DeviceInfoDaoImpl.getScreenSaverEnabledStatement(DeviceInfoDaoImpl.this).acquire();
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
                    // The info adapter writes all 17 info columns. A null info object in the
                    // update clears them.
                    DeviceInfoDaoImpl.getDeviceInfoInfoUpdater(DeviceInfoDaoImpl.this).handle(deviceInfoInfoUpdate);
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
                    // Writes volume, limit and range. A null audio object in the update clears all
                    // five columns.
                    DeviceInfoDaoImpl.getAudioUpdater(DeviceInfoDaoImpl.this).handle(deviceInfoAudioUpdate);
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
            // Blocking call on the caller's thread. It writes only the three clock columns and the
            // key.
            this.__updateAdapterOfDeviceInfoClockUpdate.handle(deviceInfoClockUpdate);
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
                // The statement sets screensaver_widget, so the value passed in is stored as the
                // widget string.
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
                    // Writes all eleven display columns. A display whose text is null clears the
                    // four text columns.
                    DeviceInfoDaoImpl.getDisplayUpdater(DeviceInfoDaoImpl.this).handle(deviceInfoDisplayUpdate);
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
        // Reads only the features column, aliased to features, for one id.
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
                        // With a row present, the column string is parsed and wrapped in a
                        // DeviceFeatures2, and a NULL column passes null to the parser. With no
                        // row, the method returns null.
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
                // The statement sets bluetooth_active then bluetooth_discoverable. enabled goes to
                // the first and active to the second, both as 1 or 0.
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

    // ---- merged from DeviceInfoDaoImpl.5.java ----
  // Observes the stored info of one device; the LiveData re-runs the query whenever JalvaZoInfoTable changes.
  @Override
  public LiveData<DeviceInfo> observeDeviceInfo(final String id) {
    final String _sql = "SELECT * FROM JalvaZoInfoTable WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        // Each run reads with the query bound once above, so every re-run reflects the current row
        // for that same id.
        final Cursor _cursor = DBUtil.query(DeviceInfoDaoImpl.getDatabase(DeviceInfoDaoImpl.this), _statement, false, null);
        try {
          // Columns are found by name. The mapping below matches getDeviceInfo's, and both readers
          // must change together with the writers' layout.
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
          // Only the first row is used. With no row for the id the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final com.jalvazo.platform.model.device.DeviceGuiStatusIndicators _tmpGuiIndicators;
            // The test comes down to the flag column being non-null, which matches getDeviceInfo's
            // check.
            if (!(_cursor.isNull(_cursorIndexOfGuiIndicatorsWifiConnection) && _cursor.isNull(_cursorIndexOfGuiIndicatorsWifiConnection))) {
              _tmpGuiIndicators = new com.jalvazo.platform.model.device.DeviceGuiStatusIndicators();
              final Integer _tmpWifiConnection;
              if (_cursor.isNull(_cursorIndexOfGuiIndicatorsWifiConnection)) {
                _tmpWifiConnection = null;
              } else {
                _tmpWifiConnection = _cursor.getInt(_cursorIndexOfGuiIndicatorsWifiConnection);
              }
              _tmpGuiIndicators.setWifiConnection(_tmpWifiConnection == null ? null : _tmpWifiConnection != 0);
            } else {
              _tmpGuiIndicators = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoInfo _tmpInfo;
            // Info is built unless all 17 info columns are NULL, the pattern the writers store for
            // a null info section.
            if (!(_cursor.isNull(_cursorIndexOfInfoPowerSource) && _cursor.isNull(_cursorIndexOfInfoRemoteId) && _cursor.isNull(_cursorIndexOfInfoSerialNumber) && _cursor.isNull(_cursorIndexOfInfoDeviceName) && _cursor.isNull(_cursorIndexOfInfoKernelVersion) && _cursor.isNull(_cursorIndexOfInfoUbootVersion) && _cursor.isNull(_cursorIndexOfInfoBspVersion) && _cursor.isNull(_cursorIndexOfInfoDeviceDisplayMode) && _cursor.isNull(_cursorIndexOfInfoModel) && _cursor.isNull(_cursorIndexOfInfoSoftwareVersion) && _cursor.isNull(_cursorIndexOfInfoLocale) && _cursor.isNull(_cursorIndexOfInfoFeatures) && _cursor.isNull(_cursorIndexOfInfoSoftwareCapabilities) && _cursor.isNull(_cursorIndexOfInfoHardwareCapabilities) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableVersion) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableStatus) && _cursor.isNull(_cursorIndexOfInfoUpdateAvailableDownloadUrl))) {
              final com.jalvazo.platform.model.device.DeviceInfoInfo.UpdateAvailable _tmpUpdateAvailable;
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
              _tmpInfo.setFeatures(JsonConverter.INSTANCE.deviceFeaturesFromJson(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfInfoSoftwareCapabilities)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfInfoSoftwareCapabilities);
              }
              _tmpInfo.setSoftwareCapabilities(JsonConverter.INSTANCE.softwareCapabilitiesFromJson(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfInfoHardwareCapabilities)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfInfoHardwareCapabilities);
              }
              _tmpInfo.setHardwareCapabilities(JsonConverter.INSTANCE.hardwareCapabilitiesFromJson(_tmp_2));
              _tmpInfo.setUpdateAvailable(_tmpUpdateAvailable);
            } else {
              _tmpInfo = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoBattery _tmpBattery;
            // Battery is built if any of its three columns holds a value. A NULL level then reads
            // as 0 through getInt.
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
            // Display is built if any of its eleven columns holds a value. The limit, range and
            // text objects inside it follow the same rule over their own columns.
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
            // Screensaver is built if any of its three columns holds a value, and a NULL enabled
            // column then reads as false.
            if (!(_cursor.isNull(_cursorIndexOfScreensaverEnabled) && _cursor.isNull(_cursorIndexOfScreensaverWidget) && _cursor.isNull(_cursorIndexOfScreensaverModes))) {
              _tmpScreensaver = new com.jalvazo.platform.model.device.DeviceInfoScreensaver();
              final boolean _tmpEnabled;
              final int _tmp_7;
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
              _tmpScreensaver.setModes(JsonConverter.INSTANCE.stringObjectMapFromJson(_tmp_8));
            } else {
              _tmpScreensaver = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoAudio _tmpAudio;
            // Audio is built if any of its five columns holds a value. Its int fields read a NULL
            // as 0.
            if (!(_cursor.isNull(_cursorIndexOfAudioVolume) && _cursor.isNull(_cursorIndexOfAudioVolumeLimitMLimitMin) && _cursor.isNull(_cursorIndexOfAudioVolumeLimitMLimitMax) && _cursor.isNull(_cursorIndexOfAudioVolumeRangeMVolumeMin) && _cursor.isNull(_cursorIndexOfAudioVolumeRangeMVolumeMax))) {
              final com.jalvazo.platform.model.device.DeviceInfoAudioVolumeLimit _tmpVolumeLimit;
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
              _tmpVolume = _cursor.getInt(_cursorIndexOfAudioVolume);
              _tmpAudio.setVolume(_tmpVolume);
              _tmpAudio.setVolumeLimit(_tmpVolumeLimit);
              _tmpAudio.setVolumeRange(_tmpVolumeRange);
            } else {
              _tmpAudio = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoWifi _tmpWifi;
            // Wifi is built if any of its fifteen columns holds a value, and WPA enterprise if
            // either of its two does.
            if (!(_cursor.isNull(_cursorIndexOfWifiAvailable) && _cursor.isNull(_cursorIndexOfWifiHidden) && _cursor.isNull(_cursorIndexOfWifiActive) && _cursor.isNull(_cursorIndexOfWifiMode) && _cursor.isNull(_cursorIndexOfWifiEssid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiEncryption) && _cursor.isNull(_cursorIndexOfWifiAddress) && _cursor.isNull(_cursorIndexOfWifiIp) && _cursor.isNull(_cursorIndexOfWifiMask) && _cursor.isNull(_cursorIndexOfWifiRouter) && _cursor.isNull(_cursorIndexOfWifiDns) && _cursor.isNull(_cursorIndexOfWifiStrength) && _cursor.isNull(_cursorIndexOfWifiWpaentUsername) && _cursor.isNull(_cursorIndexOfWifiWpaentPassword))) {
              final com.jalvazo.platform.model.device.DeviceInfoWifi.WPAEnterprise _tmpWpaEnterprise;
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
              _tmpWifi.setDns(JsonConverter.INSTANCE.stringsFromJson(_tmp_12));
              final Integer _tmpStrength;
              if (_cursor.isNull(_cursorIndexOfWifiStrength)) {
                _tmpStrength = null;
              } else {
                _tmpStrength = _cursor.getInt(_cursorIndexOfWifiStrength);
              }
              _tmpWifi.setStrength(_tmpStrength);
              _tmpWifi.setWpaEnterprise(_tmpWpaEnterprise);
            } else {
              _tmpWifi = null;
            }
            final com.jalvazo.platform.model.device.DeviceInfoBluetooth _tmpBluetooth;
            // Bluetooth is built if any of its eight columns holds a value, and low energy if any
            // of its three flags does.
            if (!(_cursor.isNull(_cursorIndexOfBluetoothAvailable) && _cursor.isNull(_cursorIndexOfBluetoothAddress) && _cursor.isNull(_cursorIndexOfBluetoothName) && _cursor.isNull(_cursorIndexOfBluetoothActive) && _cursor.isNull(_cursorIndexOfBluetoothDiscoverable) && _cursor.isNull(_cursorIndexOfBluetoothBleActive) && _cursor.isNull(_cursorIndexOfBluetoothBleAdvertising) && _cursor.isNull(_cursorIndexOfBluetoothBleConnectable))) {
              final com.jalvazo.platform.model.device.DeviceInfoBluetooth.DeviceInfoBLE _tmpLowEnergy;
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
            // Memory is built if any of its four columns holds a value. Each value is then read
            // with getLong, with NULL read as 0.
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
            if (!(_cursor.isNull(_cursorIndexOfClockTimezone) && _cursor.isNull(_cursorIndexOfClockMode) && _cursor.isNull(_cursorIndexOfClockTimeUtc))) {
              _tmpClock = new com.jalvazo.platform.model.device.DeviceInfoClock();
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfClockTimezone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfClockTimezone);
              }
              _tmpClock.setTimeZone(_tmpTimeZone);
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
            // Privacy is built if any of its eight columns holds a value. Each agreement is built
            // only when one of its own three values is present.
            if (!(_cursor.isNull(_cursorIndexOfPrivacyAutoSendCrash) && _cursor.isNull(_cursorIndexOfPrivacyAllowSendStats) && _cursor.isNull(_cursorIndexOfPrivacyStatsConfirmedVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsCurrentVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsTextUrl) && _cursor.isNull(_cursorIndexOfPrivacyCrashConfirmedVersion) && _cursor.isNull(_cursorIndexOfPrivacyCrashCurrentVersion) && _cursor.isNull(_cursorIndexOfPrivacyCrashTextUrl))) {
              final com.jalvazo.platform.model.device.DevicePrivacy.PrivacyAgreement _tmpStatsAgreement;
              if (!(_cursor.isNull(_cursorIndexOfPrivacyStatsConfirmedVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsCurrentVersion) && _cursor.isNull(_cursorIndexOfPrivacyStatsTextUrl))) {
                _tmpStatsAgreement = new com.jalvazo.platform.model.device.DevicePrivacy.PrivacyAgreement();
                final Integer _tmpConfirmedVersion;
                if (_cursor.isNull(_cursorIndexOfPrivacyStatsConfirmedVersion)) {
                  _tmpConfirmedVersion = null;
                } else {
                  _tmpConfirmedVersion = _cursor.getInt(_cursorIndexOfPrivacyStatsConfirmedVersion);
                }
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
            // Touch is built if any of its three columns holds a value. Limit and range are parsed
            // from strings, and a NULL threshold reads as 0.
            if (!(_cursor.isNull(_cursorIndexOfTouchLimit) && _cursor.isNull(_cursorIndexOfTouchRange) && _cursor.isNull(_cursorIndexOfTouchThreshold))) {
              final com.jalvazo.platform.model.device.DeviceTouch.Limit _tmpLimit;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfTouchLimit)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfTouchLimit);
              }
              _tmpLimit = JsonConverter.INSTANCE.touchLimitFromJson(_tmp_21);
              final com.jalvazo.platform.model.device.DeviceTouch.Limit _tmpRange;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTouchRange)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTouchRange);
              }
              _tmpRange = JsonConverter.INSTANCE.touchLimitFromJson(_tmp_22);
              final int _tmpThreshold;
              _tmpThreshold = _cursor.getInt(_cursorIndexOfTouchThreshold);
              _tmpTouch = new com.jalvazo.platform.model.device.DeviceTouch(_tmpLimit,_tmpRange,_tmpThreshold);
            } else {
              _tmpTouch = null;
            }
            // Same constructor order as getDeviceInfo, so a change to DeviceInfo's constructor
            // needs both readers updated.
            _result = new DeviceInfo(_tmpDeviceId,_tmpGuiIndicators,_tmpInfo,_tmpBattery,_tmpDisplay,_tmpScreensaver,_tmpAudio,_tmpWifi,_tmpBluetooth,_tmpMemory,_tmpClock,_tmpPrivacy,_tmpTouch);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query stays bound for the next invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

    @Override
    public Object updateMode(final String deviceId, final String mode, Continuation continuation) {
        // Arguments go in the statement's order, the mode first and the id second. runUpdate binds
        // a String through toString, which leaves it unchanged.
        return runUpdate(__preparedStmtOfUpdateDisplayMode, new Object[] {mode, deviceId}, continuation);
    }

    @Override
    public Object updateTimeZone(final String deviceId, final String timeZone, Continuation continuation) {
        // The time zone is bound first and the id second. A null zone is bound as NULL and clears
        // clock_timezone.
        return runUpdate(__preparedStmtOfUpdateTimezone, new Object[] {timeZone, deviceId}, continuation);
    }

    /** The statement's order: stats allowed, crash reports sent, then the two agreed versions. */
    @Override
    public Object updatePrivacyConfig(final String deviceId, final boolean shareAnalytics, final int analyticsVersion,
            final boolean shareCrashReports, final int crashReportsVersion, Continuation continuation) {
        // Reorders the parameters to the statement's order. For example, (id, true, 3, false, 2)
        // becomes {true, false, 3, 2, id} and stores allow stats 1, auto-send crash 0, stats
        // confirmed 3 and crash confirmed 2.
        return runUpdate(__preparedStmtOfUpdatePrivacySettings,
                new Object[] {shareAnalytics, shareCrashReports, analyticsVersion, crashReportsVersion, deviceId}, continuation);
    }

    /** Runs a shared update statement in a write transaction, its arguments bound in order (a null as NULL). */
    private Object runUpdate(final SharedSQLiteStatement shared, final Object[] args, Continuation continuation) {
        // Passing true sends the callable to Room's transaction executor as a suspend call. The
        // callable opens its own transaction around the single statement.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = shared.acquire();
                // Position i + 1 follows array order. A Boolean becomes 1 or 0, any Number is
                // bound through longValue (a Float would lose its fraction), and any other object
                // is bound as its toString.
                for (int i = 0; i < args.length; i++) {
                    Object a = args[i];
                    if (a == null) statement.bindNull(i + 1);
                    else if (a instanceof Boolean) statement.bindLong(i + 1, (Boolean) a ? 1 : 0);
                    else if (a instanceof Number) statement.bindLong(i + 1, ((Number) a).longValue());
                    else statement.bindString(i + 1, a.toString());
                }
                // Binding happens before the transaction begins, but the statement is held until
                // the release in the finally block.
                database.beginTransaction();
                try {
                    // The returned count of changed rows is dropped. An id with no row finishes
                    // normally and writes nothing.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Runs after endTransaction, whether the update succeeded or threw, so the
                    // shared statement is freed for the next caller.
                    shared.release(statement);
                }
            }
        }, continuation);
    }
}
