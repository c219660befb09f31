/*
 * Gson fills two optional area lists from the pixelated and triangulated JSON keys.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * A missing key leaves its list null, not empty.
 */
@Keep
data class ScreenLayoutAreaContainerResource(@SerializedName("pixelated") val pixelated: List<ScreenLayoutAreaResource>? = null,
                                             @SerializedName("triangulated") val triangulated: List<ScreenLayoutAreaResource>? = null)
