/*
 * Maps a device's display-state JSON onto a Kotlin object through Gson, renaming snake_case keys
 * to camelCase; text settings, brightness limit and brightness range arrive as nested objects.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class DisplayResponseBody(
    @SerializedName("brightness")
    var brightness: Int,
    @SerializedName("auto_brightness")
    var autoBrightness: Boolean,
    @SerializedName("screen_on")
    var isScreenOn: Boolean,
    @SerializedName("is_monochrome")
    var isMonochrome: Boolean,
    @SerializedName("has_icon")
    var hasIcon: Boolean,
    @SerializedName("is_icon_rgb")
    var isIconRgb: Boolean,
    @SerializedName("width")
    var width: Int,
    @SerializedName("height")
    var height: Int,
    @SerializedName("icon_width")
    var iconWidth: Int,
    @SerializedName("icon_height")
    var iconHeight: Int,
    @SerializedName("text")
    var text: TextResponse,
    @SerializedName("brightness_limit")
    var brightnessLimit: MinMaxResponse,
    @SerializedName("brightness_range")
    var brightnessRange: MinMaxResponse,
)
