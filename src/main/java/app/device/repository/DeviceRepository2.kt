/*
 * Declares one display's data as five LiveData properties for observers and a set of suspending
 * calls for reads and writes. getDeviceId is the only function that does not suspend. The device
 * info, Bluetooth info, display and security LiveData carry nullable values, while
 * screenSaverState is typed as a non-null ScreenSaver.
 */
package app.device.repository

import androidx.lifecycle.LiveData
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.sky.model.DeviceStatus
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.DeviceCloudStatus
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeCheckState
import com.jalvazo.platform.sky.model.info.DeviceFeatures
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig
import com.jalvazo.platform.sky.model.info.DeviceLanguages
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.model.info.DevicePrivacy
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig
import com.jalvazo.platform.sky.model.info.DeviceRegions
import com.jalvazo.platform.sky.model.info.Display
import com.jalvazo.platform.sky.model.info.DisplayTextScrollConfig
import com.jalvazo.platform.sky.model.info.FirmwareUpgradeConfig
import com.jalvazo.platform.sky.model.info.ScreenSaver
import com.jalvazo.platform.sky.model.info.ScreenSaverMode
import com.jalvazo.platform.sky.model.info.Security
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory

/**
 * One display's state and settings, as DeviceRepository serves them: asked of the display and kept
 * in the local store.
 */
interface DeviceRepository2 {
    /**
     * This is the only member a caller can use outside a coroutine, and it returns a non-null
     * String.
     */
    fun getDeviceId(): String
    val deviceInfoLiveData: LiveData<DeviceInfo?>
    val deviceInfoBluetoothLiveData: LiveData<DeviceInfoBluetooth?>
    val displayLiveData: LiveData<Display?>
    val securityLiveData: LiveData<Security?>
    val screenSaverState: LiveData<ScreenSaver>
    suspend fun refreshDeviceInfo()
    /**
     * The result is nullable, so callers must handle a missing DeviceInfo whichever way useCache
     * is set.
     */
    suspend fun fetchDeviceInfo(useCache: Boolean): DeviceInfo?
    suspend fun fetchDisplay(fromDb: Boolean): Display?
    suspend fun updateDeviceName(name: String)
    suspend fun updateBluetooth(enabled: Boolean)
    suspend fun refreshBluetooth()
    suspend fun updateDeviceInfoName(name: String)
    suspend fun updateScreenSaverMode(screenSaverId: String)
    /**
     * Returns a list of DisplayTextScrollConfig, while the next two return DeviceLanguages and
     * DeviceRegions.
     */
    suspend fun getDeviceInfoApi(): List<DisplayTextScrollConfig>
    suspend fun getDeviceFeaturesApi(): DeviceLanguages
    suspend fun getDeviceSettingsApi(): DeviceRegions
    /**
     * Typed Any?, as getNotifications is, so callers must cast the result.
     */
    suspend fun getNotificationsApi(): Any?
    suspend fun setTouchThreshold(threshold: Int)
    /**
     * brightness is required, while on and autoBrightness are nullable Booleans that a caller may
     * pass as null.
     */
    suspend fun updateDeviceFlags(brightness: Int, on: Boolean?, autoBrightness: Boolean?)
    suspend fun updateDeviceMode(mode: DeviceMode)
    suspend fun updateDeviceLocale(locale: DeviceLocale)
    suspend fun setTimeZone(timeZone: String)
    /**
     * The Kotlin Result holds either a value or the failure's exception, so callers read it with
     * getOrNull, getOrThrow or fold.
     */
    suspend fun fetchDeviceInfoRemote(): Result<Any?>
    suspend fun getAutoUpdate(): FirmwareUpgradeConfig
    /**
     * Returns the ScreenSaverMode list, and updateScreenSaver takes such a list back together with
     * the chosen mode.
     */
    suspend fun fetchDeviceInfoApi(): List<ScreenSaverMode>
    suspend fun updateBluetoothInfo(): ScreenSaver
    suspend fun updateScreenSaver(value: List<ScreenSaverMode>, mode: ScreenSaverMode)
    suspend fun updateSecurity(security: DeviceAccessMode)
    /**
     * All twelve parameters are nullable Booleans in a fixed order, so a swapped pair still
     * compiles; named arguments keep calls readable. It returns a non-null DeviceInfo.
     */
    suspend fun updateDeviceInfoFlags(
        show: Boolean?, notificationsEnabled: Boolean?, sounds: Boolean?, audio: Boolean?,
        bluetooth: Boolean?, dark: Boolean?, usb: Boolean?, textDirection: Boolean?,
        channel: Boolean?, inverted: Boolean?, painEnabled: Boolean?, always: Boolean?
    ): DeviceInfo
    /**
     * sound is nullable, while category is required.
     */
    suspend fun updateSound(category: SoundCategory, sound: Sound?)
    suspend fun updateGuiIndicators(guiIndicators: DeviceGuiIndicatorsConfig)
    suspend fun resetDevice()
    suspend fun triggerDeviceAction()
    /**
     * This and loadDeviceData both return a FirmwareUpgradeCheckState.
     */
    suspend fun checkFirmwareUpgrade(): FirmwareUpgradeCheckState
    suspend fun loadDeviceData(): FirmwareUpgradeCheckState
    suspend fun updateVolume(volumeLevel: Int)
    suspend fun reloadDevice()
    suspend fun getNotifications(): Any?
    suspend fun setNotificationEnabled(address: String, enabled: Boolean)
    /**
     * loadDeviceStatus returns a nullable DeviceStatus, while fetchDeviceStatus returns nothing.
     */
    suspend fun loadDeviceStatus(): DeviceStatus?
    suspend fun getCloudStatus(): DeviceCloudStatus
    suspend fun fetchDeviceStatus()
    suspend fun loadDevicePrivacyAsync(): DevicePrivacy
    suspend fun updatePrivacy(privacyConfig: DevicePrivacyConfig)
    suspend fun sendNotification(searchQuery: String, isError: Boolean)
    suspend fun updateFirmwareUpgradeConfig(firmwareUpgradeConfig: FirmwareUpgradeConfig)
    suspend fun fetchDeviceFeaturesList(): DeviceFeatures
    suspend fun updateDisplayText(text: DisplayTextScrollConfig)
}
