/*
 * Parsed text-scrolling settings: scroll type, whether speed can change, an optional speed and a
 * title; the fields are var, so holders can update them in place.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TextResponse(
    @field:SerializedName("scroll_type")
    var scrollType: String,
    @field:SerializedName("supports_speed_change")
    var supportsSpeedChange: Boolean,
    @field:SerializedName("scroll_speed")
    var scrollSpeed: Float?,
    @field:SerializedName("title")
    var title: String,
)
