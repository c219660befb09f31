package com.jalvazo.platform.sky.data.preferences.delegates

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Parsing and storage go by the JsonFieldName keys, not the property names. The last three fields
 * are nullable, so those keys may be absent.
 */
@Keep
data class CloudUserPreferenceEntity(
    @JsonFieldName("email") var email: String,
    @JsonFieldName("name") var name: String,
    @JsonFieldName("api_key") val apiKey: String,
    @JsonFieldName("user_ud") val userId: String,
    @JsonFieldName("subscriptions") val subscriptions: Subscriptions,
    @JsonFieldName("new_email") val newEmail: String?,
    @JsonFieldName("email_confirmation") val emailConfirmation: Boolean?,
    @JsonFieldName("has_private_apps") val hasPrivateApps: Boolean?
) {
    class Subscriptions(
        @JsonFieldName("news") val news: Boolean?,
        @JsonFieldName("promotions") val promotions: Boolean?
    )
}
