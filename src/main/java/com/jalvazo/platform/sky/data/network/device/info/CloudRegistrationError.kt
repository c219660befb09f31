package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Nested Cloud Registration Error block.
 */
@Keep
data class CloudRegistrationError(
    @c_2("code") val code: Int,
    @c_2("message") val message: String? = null
)
