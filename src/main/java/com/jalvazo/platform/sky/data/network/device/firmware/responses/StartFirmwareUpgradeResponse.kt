/*
 * Gson model for the upgrade-start reply, whose nullable success part holds state and progress.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class StartFirmwareUpgradeResponse(
    @SerializedName("success") val success: Success2?
)
