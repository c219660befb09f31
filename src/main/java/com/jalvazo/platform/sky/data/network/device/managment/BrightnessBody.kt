package com.jalvazo.platform.sky.data.network.device.managment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Brightness and screen-on state always travel together in one body.
 */
@Keep
data class BrightnessBody(
    @field:JsonFieldName("brightness")
    val brightness: Int,
    @field:JsonFieldName("screen_on")
    val screenOn: Boolean,
)
