package settings.api

import com.jalvazo.platform.sky.model.settings.DeviceSettings

/**
 * The display's own settings schema (groups of native setting options), read from the device.
 */
interface DeviceSettingsApi {
    suspend fun fetchSettings(): DeviceSettings
}
