package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Every field is nullable with a null default, so DisplayTextConfig() needs no arguments.
 */
@Keep
data class DisplayTextConfig(
    @c_2("scroll_type")
    val scrollType: String? = null,
    @c_2("scroll_speed")
    val scrollSpeed: Float? = null,
    @c_2("supports_speed_change")
    val isSpeedSupported: Boolean? = null,
    @c_2("title")
    val title: String? = null
)
