/*
 * Pairs a device ID with its clock info, kept intact by @Keep under shrinking.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoClock

@Keep
data class DeviceInfoClockUpdate (
    val deviceId: String,
    val clock: DeviceInfoClock,
)
