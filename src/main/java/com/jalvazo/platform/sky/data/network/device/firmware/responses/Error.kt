/*
 * Gson model for a firmware error, pairing a numeric code with its message.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class Error(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
