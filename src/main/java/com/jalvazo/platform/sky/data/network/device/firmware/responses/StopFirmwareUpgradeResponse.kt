package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Both fields are nullable without defaults; nothing requires exactly one to be set.
 */
@Keep
data class StopFirmwareUpgradeResponse(
    @c_2("success") val success: Success?,
    @c_2("error") val error: Error?
)
