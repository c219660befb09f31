package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep

/**
 * Inner panel values are typed Any, so readers must cast each entry.
 */
@Keep
data class ScreenLayoutStructureInfoResource(@JsonFieldName("size") val size: ScreenLayoutSizeResource,
                                             @JsonFieldName("panels") val panels: Map<String, Map<String, Any>>)
