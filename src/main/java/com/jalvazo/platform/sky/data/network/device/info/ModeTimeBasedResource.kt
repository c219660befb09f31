/*
 * Gson reads an enabled flag plus local start and end time strings; either time may be null.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ModeTimeBasedResource(
        @SerializedName("enabled") val enabled: Boolean,
        @SerializedName("local_start_time") val localStartTime: String?,
        @SerializedName("local_end_time") val localEndTime: String?
)
