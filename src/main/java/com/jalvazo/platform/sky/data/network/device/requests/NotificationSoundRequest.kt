package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * category is required, while soundId, under JSON key id, may be null.
 */
@Keep
data class NotificationSoundRequest(
    @field:JsonFieldName("category")
    val category: String,
    @field:JsonFieldName("id")
    val soundId: String?,
)
