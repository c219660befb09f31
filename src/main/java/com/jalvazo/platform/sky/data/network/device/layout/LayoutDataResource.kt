package com.jalvazo.platform.sky.data.network.device.layout

import com.google.gson.annotations.SerializedName as JsonFieldName
import androidx.annotation.Keep
import com.google.gson.JsonObject as j_2

/**
 * Both fields are non-null; mapping is held as j_2, not a typed class.
 */
@Keep
data class LayoutDataResource(@JsonFieldName("shape") val shape: ShapeResource,
                              @JsonFieldName("mapping") val mapping: j_2)
