package com.jalvazo.platform.sky.data.preferences.delegates

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Parsing and storage go by the SerializedName keys, not the property names. The last three fields
 * are nullable, so those keys may be absent.
 */
@Keep
data class CloudUserPreferenceEntity(
    @SerializedName("email") var email: String,
    @SerializedName("name") var name: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("user_ud") val userId: String,
    @SerializedName("subscriptions") val subscriptions: Subscriptions,
    @SerializedName("new_email") val newEmail: String?,
    @SerializedName("email_confirmation") val emailConfirmation: Boolean?,
    @SerializedName("has_private_apps") val hasPrivateApps: Boolean?
) {
    class Subscriptions(
        @SerializedName("news") val news: Boolean?,
        @SerializedName("promotions") val promotions: Boolean?
    )
}
