/*
 * Gson model wrapping an optional nested error object, null when absent.
 */
package com.jalvazo.platform.sky.data.network.device.common

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ApiErrorResponse(
    @SerializedName("error")
    val error: ErrorResource? = null
)
