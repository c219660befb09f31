/*
 * Gson request carrying two Bluetooth flags, active and discoverable, which are always sent
 * together.
 */
package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BluetoothRequest(
    @field:SerializedName("active")
    val active: Boolean,
    @field:SerializedName("discoverable")
    val discoverable: Boolean,
)
