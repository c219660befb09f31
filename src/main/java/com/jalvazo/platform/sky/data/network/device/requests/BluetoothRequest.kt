package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both flags are non-null, so each request sets both explicitly.
 */
@Keep
data class BluetoothRequest(
    @field:JsonFieldName("active")
    val active: Boolean,
    @field:JsonFieldName("discoverable")
    val discoverable: Boolean,
)
