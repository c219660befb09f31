/*
 * Pairs a device ID with its memory info; @Keep prevents shrinker renaming or removal.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoMemory

@Keep
data class DeviceInfoMemoryUpdate(
    val deviceId: String,
    val memory: DeviceInfoMemory
)
