package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Start and end times stay as unparsed nullable strings, so either one may be missing even when
 * enabled.
 */
@Keep
data class ModeTimeBasedResource(
        @c_2("enabled") val enabled: Boolean,
        @c_2("local_start_time") val localStartTime: String?,
        @c_2("local_end_time") val localEndTime: String?
)
