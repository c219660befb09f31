package com.jalvazo.platform.sky.data.network.device.setup

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * timeUtc is passed as an already formatted string, not a time type.
 */
@Keep
data class ClockRequestBody(
    @c_2("time_utc")
    val timeUtc: String
)
