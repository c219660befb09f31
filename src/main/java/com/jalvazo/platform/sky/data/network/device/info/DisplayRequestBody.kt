package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Display settings request body.
 *
 * @property brightness Display brightness level.
 * @property isScreenOn Screen power state.
 * @property autoBrightness Automatic brightness state.
 * @property text Display text configuration object.
 */
@Keep
data class DisplayRequestBody(
    @c_2("brightness") val brightness: Int? = null,
    @c_2("screen_on") val isScreenOn: Boolean? = null,
    @c_2("auto_brightness") val autoBrightness: Boolean? = null,
    @c_2("text") val text: DisplayTextConfig? = null
)
