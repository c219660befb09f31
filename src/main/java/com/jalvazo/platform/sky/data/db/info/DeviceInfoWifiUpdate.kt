/*
 * Pairs a device ID with its Wi-Fi info; @Keep prevents shrinker renaming or removal.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoWifi

@Keep
data class DeviceInfoWifiUpdate (
    val deviceId: String,
    val wifi: DeviceInfoWifi,
)
