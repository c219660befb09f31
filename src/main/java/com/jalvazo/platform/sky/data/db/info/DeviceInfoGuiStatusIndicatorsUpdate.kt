/*
 * Pairs a device ID with its GUI status indicators; @Keep protects the class from shrinker
 * renaming or removal.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceGuiStatusIndicators

@Keep
data class DeviceInfoGuiStatusIndicatorsUpdate(
    val deviceId: String,
    val guiIndicators: DeviceGuiStatusIndicators
)
