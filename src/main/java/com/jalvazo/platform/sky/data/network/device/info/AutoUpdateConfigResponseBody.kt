package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Nested Firmware Auto-Update Configuration block.
 */
@Keep
data class AutoUpdateConfigResponseBody(
    @c_2("enabled") val isEnabled: Boolean,
    @c_2("time") val timeOfUpdate: String
)
