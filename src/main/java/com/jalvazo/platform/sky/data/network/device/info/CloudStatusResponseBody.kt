package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Cloud Connectivity Status Response Body.
 */
@Keep
data class CloudStatusResponseBody(
    @SerializedName("info_synchronized") val isInfoSynchronized: Boolean,
    @SerializedName("registration") val registration: CloudRegistrationResource,
    @SerializedName("user_binding") val userBinding: CloudUserBindingResource
)
