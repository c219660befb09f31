package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Nested Firmware Auto-Update Configuration block.
 */
@Keep
data class AutoUpdateConfigResponseBody(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("time") val timeOfUpdate: String
)
