package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Fields are var, so a range can be changed after creation, and nothing checks that min <= max.
 */
@Keep
data class MinMaxResponse(
        @c_2("max") var max: Int,
        @c_2("min") var min: Int
)
