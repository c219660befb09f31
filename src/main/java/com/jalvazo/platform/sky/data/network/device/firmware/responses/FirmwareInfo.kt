package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Version stays a plain String; nothing here parses or compares its parts.
 */
@Keep
data class FirmwareInfo(
    @c_2("version") val version: String
)
