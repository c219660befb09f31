package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Every group defaults to null; check each before reading its pixelated or triangulated lists.
 */
@Keep
data class ScreenLayoutAreasResource(@JsonFieldName("frame") val frame: ScreenLayoutAreaContainerResource? = null,
                                     @JsonFieldName("freeform") val freeform: ScreenLayoutAreaContainerResource? = null,
                                     @JsonFieldName("screen") val screen: ScreenLayoutAreaContainerResource? = null)
