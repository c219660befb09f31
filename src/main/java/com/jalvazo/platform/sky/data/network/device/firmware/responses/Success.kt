/*
 * Gson model holding only a state string from a success object.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class Success(
    @SerializedName("state") val state: String
)
