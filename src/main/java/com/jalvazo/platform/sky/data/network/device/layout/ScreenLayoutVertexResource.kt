package com.jalvazo.platform.sky.data.network.device.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Layout vertex whose neighbours property reads the JSON key "neibours", so that key must match
 * the payload exactly.
 */
@Keep
data class ScreenLayoutVertexResource(
    @field:JsonFieldName("angle")
    val angle: Float,
    @field:JsonFieldName("neibours")
    val neighbours: Map<String, List<ScreenLayoutVertexEdgeResource>>,
    @field:JsonFieldName("type")
    val type: String,
    @field:JsonFieldName("uuid")
    val uuid: String,
)
