package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * State is a free String; no set of allowed values is enforced.
 */
@Keep
data class Success(
    @c_2("state") val state: String
)
