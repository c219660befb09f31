/*
 * Gson request naming one Bluetooth device by its id string.
 */
package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BluetoothDeviceRequest(
    @field:SerializedName("id")
    val id: String,
)
