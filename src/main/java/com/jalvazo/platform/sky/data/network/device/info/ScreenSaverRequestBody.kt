/*
 * JSON body for changing screensaver settings; every field defaults to null, and default Gson
 * output omits null fields, so callers can send only what changes.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ScreenSaverRequestBody(
    @field:SerializedName("enabled")
    val enabled: Boolean? = null,
    @field:SerializedName("modes")
    val modes: Map<String, Any>? = null,
    @field:SerializedName("widget")
    val widgetUuid: String? = null,
)
