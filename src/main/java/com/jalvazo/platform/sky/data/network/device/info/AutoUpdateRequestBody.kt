package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Firmware Auto-Update Request Body.
 */
@Keep
data class AutoUpdateRequestBody(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("time") val timeOfUpdate: String?
)
