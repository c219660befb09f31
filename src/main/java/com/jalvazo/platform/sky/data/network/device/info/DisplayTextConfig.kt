/*
 * Holds display text scroll settings and a title parsed by Gson.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Every property defaults to null, so a missing key reads as null.
 */
@Keep
data class DisplayTextConfig(
    @SerializedName("scroll_type")
    val scrollType: String? = null,
    @SerializedName("scroll_speed")
    val scrollSpeed: Float? = null,
    @SerializedName("supports_speed_change")
    val isSpeedSupported: Boolean? = null,
    @SerializedName("title")
    val title: String? = null
)
