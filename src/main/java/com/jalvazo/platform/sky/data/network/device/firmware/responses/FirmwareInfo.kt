/*
 * Gson model carrying a single firmware version string from the version key.
 */
package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class FirmwareInfo(
    @SerializedName("version") val version: String
)
