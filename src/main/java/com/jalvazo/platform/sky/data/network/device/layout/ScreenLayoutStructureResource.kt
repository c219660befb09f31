/*
 * Holds structure info for the pixelated and triangulated forms, each nullable.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Neither field has a default, so code constructing this must pass both.
 */
@Keep
data class ScreenLayoutStructureResource (@SerializedName("pixelated") val pixelated: ScreenLayoutStructureInfoResource?,
                                          @SerializedName("triangulated") val triangulated: ScreenLayoutStructureInfoResource?)
