package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Both are nullable without defaults, so every constructor call must pass both.
 */
@Keep
data class ScreenLayoutStructureResource (@JsonFieldName("pixelated") val pixelated: ScreenLayoutStructureInfoResource?,
                                          @JsonFieldName("triangulated") val triangulated: ScreenLayoutStructureInfoResource?)
