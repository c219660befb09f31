/*
 * Holds the JSON "max" and "min" integers; both fields are var, so mutable.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class MinMaxResponse(
        @SerializedName("max") var max: Int,
        @SerializedName("min") var min: Int
)
