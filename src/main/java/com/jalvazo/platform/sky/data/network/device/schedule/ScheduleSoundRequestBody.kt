package com.jalvazo.platform.sky.data.network.device.schedule

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * soundId and soundCategory default to null, so a body can be built from enabled alone.
 */
@Keep
data class ScheduleSoundRequestBody(
    @field:c_2("sound_on") val enabled: Boolean,
    @field:c_2("id") val soundId: String? = null,
    @field:c_2("category") val soundCategory: String? = null
)
