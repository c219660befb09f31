/*
 * Gson model for the firmware upload reply, with nullable success state and nullable error parts.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UploadFirmwareResponse(
    @SerializedName("success") val success: Success?,
    @SerializedName("error") val error: Error?
)
