/*
 * Reports a firmware upgrade check: whether one is running, when it last ran, and any update
 * found.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * The download URL and version are nullable.
 */
@Keep
data class FirmwareUpgradeCheckResponseBody(
    @SerializedName("checking")
    val checking: Boolean,
    @SerializedName("last_check")
    val lastCheck: String,
    @SerializedName("download_url")
    val firmwareUrl: String?,
    @SerializedName("version")
    val version: String?,
)
