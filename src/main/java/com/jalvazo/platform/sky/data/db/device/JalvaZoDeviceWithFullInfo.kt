/*
 * Groups a device entity with a nullable DeviceInfo record in one immutable value.
 */
package com.jalvazo.platform.sky.data.db.device

import androidx.annotation.Keep
import app.device.dao.JalvaZoDeviceEntity
import com.jalvazo.platform.model.device.DeviceInfo

@Keep
data class JalvaZoDeviceWithFullInfo(
    val device: JalvaZoDeviceEntity,
    val info: DeviceInfo?
)
