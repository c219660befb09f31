package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Nested Cloud Registration Resource block.
 */
@Keep
data class CloudRegistrationResource(
    @SerializedName("status") val status: String,
    @SerializedName("error") val error: CloudRegistrationError? = null
)
