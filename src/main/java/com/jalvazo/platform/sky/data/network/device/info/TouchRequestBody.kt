/*
 * JSON request body sending a single integer touch threshold.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TouchRequestBody(
    @field:SerializedName("threshold")
    val threshold: Int,
)
