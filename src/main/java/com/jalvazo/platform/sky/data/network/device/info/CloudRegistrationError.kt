package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Nested Cloud Registration Error block.
 */
@Keep
data class CloudRegistrationError(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String? = null
)
