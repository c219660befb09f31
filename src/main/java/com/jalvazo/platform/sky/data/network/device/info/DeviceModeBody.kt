package com.jalvazo.platform.sky.data.network.device.info

import U5.c_2

import androidx.annotation.Keep

/**
 * Operating Mode Body.
 */
@Keep
data class DeviceModeBody(
    @c_2("mode") val mode: String
)
