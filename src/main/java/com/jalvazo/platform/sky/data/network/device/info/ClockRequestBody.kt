package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Clock settings request body.
 *
 * @property timeZone Clock time zone.
 */
@Keep
data class ClockRequestBody(
    @c_2("timezone") val timeZone: String? = null
)
