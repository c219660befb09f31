package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Device audio settings request body.
 *
 * @property volume Volume level.
 */
@Keep
data class AudioRequestBody(
    @SerializedName("volume") val volume: Int
)
