/*
 * Gson model for the upgrade-stop reply, with a nullable success state and a nullable error, so
 * callers check each.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class StopFirmwareUpgradeResponse(
    @SerializedName("success") val success: Success?,
    @SerializedName("error") val error: Error?
)
