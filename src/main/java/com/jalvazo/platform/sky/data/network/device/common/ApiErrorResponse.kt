package com.jalvazo.platform.sky.data.network.device.common

import U5.c_2

import androidx.annotation.Keep

@Keep
data class ApiErrorResponse(
    @c_2("error")
    val error: ErrorResource? = null
)
