/*
 * Gson body pairing an integer brightness with a screen on/off flag, under the keys "brightness"
 * and "screen_on".
 */
package com.jalvazo.platform.sky.data.network.device.managment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BrightnessBody(
    @field:SerializedName("brightness")
    val brightness: Int,
    @field:SerializedName("screen_on")
    val screenOn: Boolean,
)
