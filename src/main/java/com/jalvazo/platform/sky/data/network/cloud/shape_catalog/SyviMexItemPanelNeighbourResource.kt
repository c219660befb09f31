/*
 * Describes one neighbour link of a panel: an index read from "mounting_idx" plus a uuid string.
 */
package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SyviMexItemPanelNeighbourResource(
    @field:SerializedName("mounting_idx") val mountIndex: Int,
    @field:SerializedName("uuid") val uuid: String,
)
