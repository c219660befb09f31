/*
 * Gson model holding a single action string under the JSON key "action_id".
 */
package com.jalvazo.platform.sky.data.network.device.legacy_support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetAction(
    @field:SerializedName("action_id")
    val action: String,
)
