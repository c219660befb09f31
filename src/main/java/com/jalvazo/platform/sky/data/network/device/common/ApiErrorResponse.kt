package com.jalvazo.platform.sky.data.network.device.common

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

@Keep
data class ApiErrorResponse(
    @c_2("error")
    val error: ErrorResource? = null
)
