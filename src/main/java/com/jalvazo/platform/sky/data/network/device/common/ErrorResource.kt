package com.jalvazo.platform.sky.data.network.device.common

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Both fields default to null; code is a String here, unlike Error.
 */
@Keep
data class ErrorResource(
    @c_2("message")
    val message: String? = null,
    @c_2("code")
    val code: String? = null
)
