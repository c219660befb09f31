package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * The error and lastError fields share the Error type and may each be null.
 */
@Keep
data class UpdateFirmwareStatusResponse(
    @c_2("state") val state: String,
    @c_2("progress") val progress: Int,
    @c_2("error") val error: Error?,
    @c_2("last_error") val lastError: Error?
)
