/*
 * Gson model for firmware update status: state and integer progress, plus a nullable error and a
 * nullable last_error.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UpdateFirmwareStatusResponse(
    @SerializedName("state") val state: String,
    @SerializedName("progress") val progress: Int,
    @SerializedName("error") val error: Error?,
    @SerializedName("last_error") val lastError: Error?
)
