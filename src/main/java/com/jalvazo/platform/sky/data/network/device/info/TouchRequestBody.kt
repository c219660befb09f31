package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * The threshold field is a required, non-null Int with no default, unlike the optional screen
 * saver request fields.
 */
@Keep
data class TouchRequestBody(
    @field:c_2("threshold")
    val threshold: Int,
)
