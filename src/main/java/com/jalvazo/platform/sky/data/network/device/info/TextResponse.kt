package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Every property is a mutable var, and only scrollSpeed is nullable.
 */
@Keep
data class TextResponse(
    @field:c_2("scroll_type")
    var scrollType: String,
    @field:c_2("supports_speed_change")
    var supportsSpeedChange: Boolean,
    @field:c_2("scroll_speed")
    var scrollSpeed: Float?,
    @field:c_2("title")
    var title: String,
)
