package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * firmwareUrl and version may be null. lastCheck stays raw, unparsed text.
 */
@Keep
data class FirmwareUpgradeCheckResponseBody(
    @c_2("checking")
    val checking: Boolean,
    @c_2("last_check")
    val lastCheck: String,
    @c_2("download_url")
    val firmwareUrl: String?,
    @c_2("version")
    val version: String?,
)
