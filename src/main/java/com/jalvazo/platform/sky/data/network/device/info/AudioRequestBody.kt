package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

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
