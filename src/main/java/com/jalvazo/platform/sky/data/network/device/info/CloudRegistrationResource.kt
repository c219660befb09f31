package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Nested Cloud Registration Resource block.
 */
@Keep
data class CloudRegistrationResource(
    @c_2("status") val status: String,
    @c_2("error") val error: CloudRegistrationError? = null
)
