package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * neighbours maps each string key to a list of neighbour entries, and any list may be empty.
 */
@Keep
data class SyviMexItemPanelResource(
    @field:c_2("angle") val angle: Float,
    @field:c_2("neibours") val neighbours: Map<String, List<SyviMexItemPanelNeighbourResource>>,
    @field:c_2("type") val type: String,
    @field:c_2("uuid") val uuid: String,
)
