package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Firmware Auto-Update Response Body.
 */
@Keep
data class AutoUpdateResponseBody(
    @c_2("auto_update") val autoUpdate: AutoUpdateConfigResponseBody
)
