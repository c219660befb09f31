/*
 * Request body that turns a schedule's sound on or off, optionally naming the sound id and
 * category.
 */
package com.jalvazo.platform.sky.data.network.device.schedule

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Gson leaves the null defaults out unless it is set to serialize nulls.
 */
@Keep
data class ScheduleSoundRequestBody(
    @field:SerializedName("sound_on") val enabled: Boolean,
    @field:SerializedName("id") val soundId: String? = null,
    @field:SerializedName("category") val soundCategory: String? = null
)
