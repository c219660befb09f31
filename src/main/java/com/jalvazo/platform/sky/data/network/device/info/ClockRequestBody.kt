package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Clock settings request body.
 *
 * @property timeZone Clock time zone.
 */
@Keep
data class ClockRequestBody(
    @SerializedName("timezone") val timeZone: String? = null
)
