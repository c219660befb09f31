/*
 * Models one panel in a shape layout with its angle, type, uuid and neighbour links.
 */
package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * neighbours is read from the JSON key "neibours", so the key must keep that exact spelling to be
 * filled.
 */
@Keep
data class SyviMexItemPanelResource(
    @field:SerializedName("angle") val angle: Float,
    @field:SerializedName("neibours") val neighbours: Map<String, List<SyviMexItemPanelNeighbourResource>>,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("uuid") val uuid: String,
)
