package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Same shape as StopFirmwareUpgradeResponse; both success and error may be null.
 */
@Keep
data class UploadFirmwareResponse(
    @c_2("success") val success: Success?,
    @c_2("error") val error: Error?
)
