/*
 * Reads and writes the stored info of each device by device id, with LiveData observers for
 * display, bluetooth, access mode and the whole DeviceInfo. saveDeviceInfo splits a DeviceInfo
 * into section update objects and passes each to its upsert or update method, reaching both plain
 * and suspend writes from one coroutine. The default methods at the end route other names onto
 * these calls. The last three have no default, so every implementation must supply them.
 */
package app.device.db

import androidx.lifecycle.LiveData
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.sky.data.db.device.SecurityEntity
import com.jalvazo.platform.sky.data.db.device.SecurityUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoAudioUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoBluetoothUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoClockUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoDisplayUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoGuiStatusIndicatorsUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoInfoUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoMemoryUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoPrivacyUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoScreenSaverModesUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoScreenSaverUpdate
import com.jalvazo.platform.sky.data.db.info.DeviceInfoWifiUpdate
import com.jalvazo.platform.sky.data.db.info.DevicePrivacyEntityUpdate
import com.jalvazo.platform.sky.data.db.info.DisplayEntity

/**
 * DAO of JalvaZoInfoTable (DeviceInfoDaoImpl), the info each device last reported.
 */
interface DeviceInfoDao {
    /**
     * Stores a whole DeviceInfo, replacing the device's row. The body here is the section-by-section
     * write that saveDeviceInfo2 runs in one transaction on a stored row.
     */
    suspend fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        // Read once so that every section written below carries the same device id.
        val id = deviceInfo.deviceId
        // Each section is written only when present. A DeviceInfo holding just display and audio
        // runs upsertDisplay and upsertAudio and leaves the other stored sections as they were. A
        // write that throws ends the sequence, and later sections are not reached.
        deviceInfo.guiStatusIndicators?.let { upsertGuiStatusIndicators(DeviceInfoGuiStatusIndicatorsUpdate(id, it)) }
        deviceInfo.info?.let { upsertInfo(DeviceInfoInfoUpdate(id, it)) }
        deviceInfo.display?.let { upsertDisplay(DeviceInfoDisplayUpdate(id, it)) }
        // Screensaver and memory go through update methods, and the other sections go through
        // upserts.
        deviceInfo.screensaver?.let { updateScreenSaver(DeviceInfoScreenSaverUpdate(id, it)) }
        deviceInfo.audio?.let { upsertAudio(DeviceInfoAudioUpdate(id, it)) }
        deviceInfo.wifi?.let { upsertWifi(DeviceInfoWifiUpdate(id, it)) }
        deviceInfo.bluetooth?.let { upsertBluetooth(DeviceInfoBluetoothUpdate(id, it)) }
        deviceInfo.memory?.let { updateMemory(DeviceInfoMemoryUpdate(id, it)) }
        deviceInfo.clock?.let { upsertClock(DeviceInfoClockUpdate(id, it)) }
        deviceInfo.privacy?.let { upsertPrivacy(DeviceInfoPrivacyUpdate(id, it)) }
    }

    suspend fun updateScreenSaver(update: DeviceInfoScreenSaverUpdate?)
    suspend fun getDeviceInfo(deviceId: String?): DeviceInfo?
    suspend fun saveScreenSaverModes(settings: DeviceInfoScreenSaverModesUpdate?)
    suspend fun setBrightness(deviceId: String?, brightness: Int)
    /**
     * Observers return LiveData at once without suspending, and the value may be null when nothing
     * is stored.
     */
    fun observeDisplay(deviceId: String?): LiveData<DisplayEntity?>
    suspend fun updateBluetoothAddress(deviceId: String?, address: String?)
    fun observeBluetooth(deviceId: String?): LiveData<DeviceInfoBluetooth?>
    fun updateMemory(settings: DeviceInfoMemoryUpdate?)
    /**
     * Four display values are written in one call, and none of them is nullable apart from the id.
     */
    fun updateDisplayFlags(deviceId: String?, isScreenOn: Boolean, brightnessValue: Int, autoBrightness: Boolean, brightnessRangeMax: Int)
    suspend fun updateAccessModes(deviceId: String?, accessModes: List<*>?)
    /**
     * The result is nullable, and existsById passes it through unchanged.
     */
    suspend fun hasDevice(deviceId: String?): Boolean?
    fun observeAccessMode(deviceId: String?): LiveData<SecurityEntity?>
    suspend fun updateDeviceName(deviceId: String?, deviceName: String?)
    suspend fun updateSecurity(update: SecurityUpdate?)
    fun updatePrivacy(update: DevicePrivacyEntityUpdate?)
    suspend fun updateDeviceName2(deviceId: String?, value: String?)
    fun setDeviceFlag(deviceId: String?, enabled: Boolean)
    /**
     * autoBrightness and screenOn are nullable. updateBrightness always passes the automatic flag
     * and the stored screen state.
     */
    suspend fun updateDisplayBrightness(deviceId: String?, brightness: Int, autoBrightness: Boolean?, screenOn: Boolean?)
    fun setBrightnessLevel(deviceId: String?, level: Int)
    suspend fun upsertBluetooth(deviceInfoBluetoothUpdate: DeviceInfoBluetoothUpdate?)
    suspend fun saveDeviceInfo2(deviceInfo: DeviceInfo?)
    fun upsertPrivacy(deviceInfoPrivacyUpdate: DeviceInfoPrivacyUpdate?)
    suspend fun updateDeviceOwner(deviceId: String?, value: String?)
    suspend fun upsertGuiStatusIndicators(deviceInfoGuiStatusIndicatorsUpdate: DeviceInfoGuiStatusIndicatorsUpdate?)
    fun updateDisplayText(deviceId: String?, title: String?, scrollType: String?, supportsSpeedChange: Boolean, scrollSpeed: Float?)
    fun upsertWifi(deviceInfoWifiUpdate: DeviceInfoWifiUpdate?)
    /**
     * updateBrightness reads this to carry the stored screen-on state forward. When no display is
     * stored, the screenOn argument becomes null.
     */
    suspend fun getDisplay(deviceId: String?): DisplayEntity?
    suspend fun updateDeviceSettings(deviceId: String?, enabled: Boolean)
    suspend fun upsertInfo(deviceInfoInfoUpdate: DeviceInfoInfoUpdate?)
    suspend fun upsertAudio(deviceInfoAudioUpdate: DeviceInfoAudioUpdate?)
    fun upsertClock(deviceInfoClockUpdate: DeviceInfoClockUpdate?)
    suspend fun updateDeviceSerial(deviceId: String?, value: String?)
    suspend fun upsertDisplay(deviceInfoDisplayUpdate: DeviceInfoDisplayUpdate?)
    suspend fun getFeatures(deviceId: String?): DeviceFeatures2?
    suspend fun updateDeviceFlags(deviceId: String?, enabled: Boolean, active: Boolean)
    fun observeDeviceInfo(id: String?): LiveData<DeviceInfo?>

    // The names DeviceInfoDbDataSource calls, on the statements the implementation runs them with.
    suspend fun getSettings(deviceId: String) = getDeviceInfo(deviceId)
    /**
     * The locale string is passed as the value argument of updateDeviceName2.
     */
    suspend fun updateLocale(deviceId: String, locale: String) = updateDeviceName2(deviceId, locale)
    /** The table keeps no sensor flag; the screen's on state stays as stored. */
    suspend fun updateBrightness(deviceId: String, brightness: Int, brightnessIsAutomatic: Boolean, hasBrightnessSensor: Boolean) =
        updateDisplayBrightness(deviceId, brightness, brightnessIsAutomatic, getDisplay(deviceId)?.isScreenOn)
    /**
     * Forwards to setDeviceFlag, a non-suspending write.
     */
    fun updateWifiIndicator(deviceId: String, enabled: Boolean) = setDeviceFlag(deviceId, enabled)
    suspend fun updateScreenSaverModes(update: DeviceInfoScreenSaverModesUpdate) = saveScreenSaverModes(update)
    /**
     * Forwards to updateDeviceSettings with the enabled flag.
     */
    suspend fun updateScreenSaverEnabled(deviceId: String, enabled: Boolean) = updateDeviceSettings(deviceId, enabled)
    /**
     * The volume is passed as the level of setBrightnessLevel, a non-suspending write.
     */
    fun updateVolume(deviceId: String, volume: Int) = setBrightnessLevel(deviceId, volume)
    suspend fun existsById(deviceId: String) = hasDevice(deviceId)
    /**
     * updateInfo and insertInfo differ: updateInfo goes to saveDeviceInfo2, and insertInfo goes to
     * the section-by-section saveDeviceInfo above.
     */
    suspend fun updateInfo(info: DeviceInfo) = saveDeviceInfo2(info)
    suspend fun insertInfo(info: DeviceInfo) = saveDeviceInfo(info)
    /**
     * The description goes through updateDeviceOwner as its value.
     */
    suspend fun updateDescription(deviceId: String, description: String) = updateDeviceOwner(deviceId, description)
    /**
     * These have no default, so updateMode, updateTimeZone and updatePrivacyConfig must each be
     * implemented.
     */
    suspend fun updateMode(deviceId: String, mode: String)
    suspend fun updateTimeZone(deviceId: String, timeZone: String)
    suspend fun updatePrivacyConfig(deviceId: String, shareAnalytics: Boolean, analyticsVersion: Int, shareCrashReports: Boolean, crashReportsVersion: Int)
}
