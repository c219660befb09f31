package com.jalvazo.platform.sky.model.info

/**
 * Device GUI indicators config
 *
 * @property isWifiConnectionIndicatorEnabled whether the Wi-Fi connection indicator is enabled
 */
data class DeviceGuiIndicatorsConfig(
    val isWifiConnectionIndicatorEnabled: Boolean
)
