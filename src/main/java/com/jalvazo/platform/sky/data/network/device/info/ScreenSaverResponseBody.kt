package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Unlike the request body, enabled and modes are non-null here, and only widgetUuid may be null.
 */
@Keep
data class ScreenSaverResponseBody(
    @field:c_2("enabled")
    val enabled: Boolean,
    @field:c_2("modes")
    val modes: ScreenSaverModesResource,
    @field:c_2("widget")
    val widgetUuid: String?,
)
