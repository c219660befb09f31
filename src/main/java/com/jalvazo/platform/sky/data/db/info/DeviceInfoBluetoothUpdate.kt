/*
 * Pairs a device ID with its Bluetooth info; @Keep prevents shrinker renaming or removal.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoBluetooth

@Keep
data class DeviceInfoBluetoothUpdate (
    val deviceId: String,
    val bluetooth: DeviceInfoBluetooth,
)
