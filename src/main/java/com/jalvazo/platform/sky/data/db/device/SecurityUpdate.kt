/*
 * Pairs a device id with a non-null DeviceAccessMode value.
 */
package com.jalvazo.platform.sky.data.db.device

import androidx.annotation.Keep
import com.jalvazo.platform.sky.model.device.DeviceAccessMode

@Keep
data class SecurityUpdate(val deviceId: String, val security: DeviceAccessMode)
