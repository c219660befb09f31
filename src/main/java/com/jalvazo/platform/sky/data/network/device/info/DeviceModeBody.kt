package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Operating Mode Body.
 */
@Keep
data class DeviceModeBody(
    @SerializedName("mode") val mode: String
)
