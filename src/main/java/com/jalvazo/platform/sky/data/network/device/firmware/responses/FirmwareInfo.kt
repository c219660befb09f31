package com.jalvazo.platform.sky.data.network.device.firmware.responses

import U5.c_2

import androidx.annotation.Keep

/**
 * Version stays a plain String; nothing here parses or compares its parts.
 */
@Keep
data class FirmwareInfo(
    @c_2("version") val version: String
)
