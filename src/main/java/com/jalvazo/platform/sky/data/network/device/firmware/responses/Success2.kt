package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Adds an Int progress to the state; no range is enforced here.
 */
@Keep
data class Success2(
    @c_2("state") val state: String,
    @c_2("progress") val progress: Int
)
