/*
 * Gson-mapped vertex of a screen layout, holding angle, type, uuid and edge lists keyed by string,
 * read from the JSON key "neibours".
 */
package com.jalvazo.platform.sky.data.network.device.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScreenLayoutVertexResource(
    @field:SerializedName("angle")
    val angle: Float,
    @field:SerializedName("neibours")
    val neighbours: Map<String, List<ScreenLayoutVertexEdgeResource>>,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("uuid")
    val uuid: String,
)
