/*
 * Pairs a size with string-keyed panels, each panel an untyped map.
 */
package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Gson reads Any values as its generic types, so JSON numbers arrive as Double.
 */
@Keep
data class ScreenLayoutStructureInfoResource(@SerializedName("size") val size: ScreenLayoutSizeResource,
                                             @SerializedName("panels") val panels: Map<String, Map<String, Any>>)
