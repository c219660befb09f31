/*
 * Wraps one UTC time string, which Gson writes under the JSON key time_utc.
 */
package com.jalvazo.platform.sky.data.network.device.setup

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ClockRequestBody(
    @SerializedName("time_utc")
    val timeUtc: String
)
