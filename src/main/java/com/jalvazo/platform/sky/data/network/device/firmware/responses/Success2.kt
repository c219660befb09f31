/*
 * Gson model for a success object that adds an integer progress beside its state.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class Success2(
    @SerializedName("state") val state: String,
    @SerializedName("progress") val progress: Int
)
