/*
 * Carries the JSON "id" of a schedule entry response as entryId.
 */
package com.jalvazo.platform.sky.data.network.device.schedule

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PostEntryResponseBody(
    @field:SerializedName("id") val entryId: String
)
