/*
 * Pairs a device ID with an untyped modes map, which may be null.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep

@Keep
data class DeviceInfoScreenSaverModesUpdate(
    val deviceId: String,
    val modes: Map<String, Any>?
)
