package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Every field defaults to null, so a body may set any subset, and the widgetUuid property pairs
 * with the "widget" key.
 */
@Keep
data class ScreenSaverRequestBody(
    @field:c_2("enabled")
    val enabled: Boolean? = null,
    @field:c_2("modes")
    val modes: Map<String, Any>? = null,
    @field:c_2("widget")
    val widgetUuid: String? = null,
)
