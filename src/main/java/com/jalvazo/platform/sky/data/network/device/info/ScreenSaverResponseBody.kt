/*
 * Parsed screensaver settings response, with modes read into a ScreenSaverModesResource; Gson
 * fills fields by reflection, so non-null types are not enforced.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ScreenSaverResponseBody(
    @field:SerializedName("enabled")
    val enabled: Boolean,
    @field:SerializedName("modes")
    val modes: ScreenSaverModesResource,
    @field:SerializedName("widget")
    val widgetUuid: String?,
)
