package com.jalvazo.platform.sky.data.network.cloud.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalvazo.platform.sky.data.network.cloud.devices.CloudDeviceResource

/** Answer to log-in and sign-up; the mapping requires api key, user id and user name. */
@Keep
data class LoginResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("api_key") val apiKey: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("email_confirmation") val emailConfirmation: Int? = null,
    @SerializedName("new_email") val newEmail: String? = null
)

/** The signed-in user's profile as the cloud sends it. */
@Keep
data class UserInfoResource(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("api_key") val apiKey: String? = null,
    @SerializedName("email_confirmation") val emailConfirmation: Int? = null,
    @SerializedName("new_email") val newEmail: String? = null,
    @SerializedName("devices") val devices: List<CloudDeviceResource>? = null,
    @SerializedName("has_private_apps") val hasPrivateApps: Boolean = false,
    @SerializedName("subscriptions") val subscriptions: Map<String, Boolean>? = null
)

/** One linked account; a connection without an id is dropped by the mapping. */
@Keep
data class AccountConnectionResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("permissions") val permissions: List<String>? = null
)
