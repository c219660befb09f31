package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Body carrying only an id, serialized under the JSON key id.
 */
@Keep
data class BluetoothDeviceRequest(
    @field:JsonFieldName("id")
    val id: String,
)
