/*
 * Pairs a device ID with its display info; @Keep stops shrinkers renaming its members.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoDisplay

@Keep
data class DeviceInfoDisplayUpdate (
    val deviceId: String,
    val display: DeviceInfoDisplay,
)
