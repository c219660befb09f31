package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Unlike SecurityRequestBody, access is declared non-null, so every instance holds a string.
 */
@Keep
data class SecurityResponseBody(
    @field:c_2("access")
    val access: String,
)
