package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Each neighbour entry pairs a mountIndex with a uuid string, and neither can be null.
 */
@Keep
data class SyviMexItemPanelNeighbourResource(
    @field:c_2("mounting_idx") val mountIndex: Int,
    @field:c_2("uuid") val uuid: String,
)
