/*
 * Gson model for an error's message and code, both nullable strings defaulting to null.
 */
package com.jalvazo.platform.sky.data.network.device.common

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ErrorResource(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("code")
    val code: String? = null
)
