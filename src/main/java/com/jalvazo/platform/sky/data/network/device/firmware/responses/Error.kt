package com.jalvazo.platform.sky.data.network.device.firmware.responses

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Here code is an Int, unlike ErrorResource's String code; message is non-null.
 */
@Keep
data class Error(
    @c_2("code") val code: Int,
    @c_2("message") val message: String
)
