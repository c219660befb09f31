/*
 * Pairs a device ID with its screensaver info; @Keep keeps its member names intact under
 * shrinking.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoScreensaver

@Keep
data class DeviceInfoScreenSaverUpdate (
    val deviceId: String,
    val screenSaver: DeviceInfoScreensaver
)
