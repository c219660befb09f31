/*
 * Gson request carrying a single enabled flag for Bluetooth notifications.
 */
package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BluetoothNotificationEnableRequest(
    @field:SerializedName("enabled")
    val enabled: Boolean,
)
