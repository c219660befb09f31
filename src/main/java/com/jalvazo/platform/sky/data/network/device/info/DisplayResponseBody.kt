package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Fields are var, unlike the other bodies, so a parsed instance can be changed in place.
 * brightnessLimit and brightnessRange share MinMaxResponse but are separate values.
 */
@Keep
data class DisplayResponseBody(
    @c_2("brightness")
    var brightness: Int,
    @c_2("auto_brightness")
    var autoBrightness: Boolean,
    @c_2("screen_on")
    var isScreenOn: Boolean,
    @c_2("is_monochrome")
    var isMonochrome: Boolean,
    @c_2("has_icon")
    var hasIcon: Boolean,
    @c_2("is_icon_rgb")
    var isIconRgb: Boolean,
    @c_2("width")
    var width: Int,
    @c_2("height")
    var height: Int,
    @c_2("icon_width")
    var iconWidth: Int,
    @c_2("icon_height")
    var iconHeight: Int,
    @c_2("text")
    var text: TextResponse,
    @c_2("brightness_limit")
    var brightnessLimit: MinMaxResponse,
    @c_2("brightness_range")
    var brightnessRange: MinMaxResponse,
)
