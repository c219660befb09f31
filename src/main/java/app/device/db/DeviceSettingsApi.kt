/*
 * Settings of one device through domain models. fetchSettings reads the current DeviceInfo, which
 * may be null, and each update sends one setting. Only updateBrightness takes a device id.
 * updateLocale, updateMode, updateTimeZone, updateVolume, updateDescription and
 * updatePrivacyConfig share their names with alias methods of DeviceInfoDao.
 */
package app.device.db

import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.model.info.DevicePrivacy
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig
import com.jalvazo.platform.sky.model.info.ScreenSaverMode

interface DeviceSettingsApi {
    suspend fun fetchSettings(): DeviceInfo?

    /** Without a device id the source's own device is meant; the sensor flag defaults to false. */
    suspend fun updateBrightness(deviceId: String? = null, brightness: Int, automatic: Boolean, sensible: Boolean = false)

    suspend fun updateDescription(description: String)

    suspend fun updateDeviceName(name: String)

    suspend fun updateGuiIndicators(config: DeviceGuiIndicatorsConfig)

    suspend fun updateLocale(locale: DeviceLocale)

    suspend fun updateMode(mode: DeviceMode)

    suspend fun updatePrivacy(privacy: DevicePrivacy)

    suspend fun updatePrivacyConfig(config: DevicePrivacyConfig)

    /**
     * Takes the list of screen saver modes together with one separate mode.
     */
    suspend fun updateScreenSaver(list: List<ScreenSaverMode>, mode: ScreenSaverMode)

    suspend fun updateTimeZone(timeZone: String)

    suspend fun updateVolume(volume: Int)

    suspend fun updateDeviceInfo(info: DeviceInfo)
}
