package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Firmware Auto-Update Response Body.
 */
@Keep
data class AutoUpdateResponseBody(
    @SerializedName("auto_update") val autoUpdate: AutoUpdateConfigResponseBody
)
