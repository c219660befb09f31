package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Has no error field, unlike the stop and upload responses; success may be null.
 */
@Keep
data class StartFirmwareUpgradeResponse(
    @c_2("success") val success: Success2?
)
