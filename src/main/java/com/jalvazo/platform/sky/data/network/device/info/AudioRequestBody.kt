package com.jalvazo.platform.sky.data.network.device.info

import U5.c_2

import androidx.annotation.Keep

/**
 * Device audio settings request body.
 *
 * @property volume Volume level.
 */
@Keep
data class AudioRequestBody(
    @c_2("volume") val volume: Int
)
