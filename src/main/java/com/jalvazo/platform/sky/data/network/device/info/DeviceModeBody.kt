package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Operating Mode Body.
 */
@Keep
data class DeviceModeBody(
    @c_2("mode") val mode: String
)
