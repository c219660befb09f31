/*
 * Pairs a device ID with its general info; @Keep preserves names under code shrinking.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoInfo

@Keep
data class DeviceInfoInfoUpdate(
    val deviceId: String,
    val info: DeviceInfoInfo,
)
