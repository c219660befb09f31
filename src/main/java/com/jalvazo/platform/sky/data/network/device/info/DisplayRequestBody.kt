package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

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
    @SerializedName("brightness") val brightness: Int? = null,
    @SerializedName("screen_on") val isScreenOn: Boolean? = null,
    @SerializedName("auto_brightness") val autoBrightness: Boolean? = null,
    @SerializedName("text") val text: DisplayTextConfig? = null
)
