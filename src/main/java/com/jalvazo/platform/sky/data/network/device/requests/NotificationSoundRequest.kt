/*
 * Gson request choosing a notification sound by category; soundId maps to the JSON key "id" and
 * may be null.
 */
package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationSoundRequest(
    @field:SerializedName("category")
    val category: String,
    @field:SerializedName("id")
    val soundId: String?,
)
