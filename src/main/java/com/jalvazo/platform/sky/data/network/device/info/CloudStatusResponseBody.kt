package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Cloud Connectivity Status Response Body.
 */
@Keep
data class CloudStatusResponseBody(
    @c_2("info_synchronized") val isInfoSynchronized: Boolean,
    @c_2("registration") val registration: CloudRegistrationResource,
    @c_2("user_binding") val userBinding: CloudUserBindingResource
)
