package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * isPublished is an Int rather than a Boolean. graph is a list of maps from string keys to panels.
 * images is required, while directoryName may be null.
 */
@Keep
data class SyviMexItemResource(
    @field:c_2("id") val id: String,
    @field:c_2("shape_category_id") val categoryId: Int,
    @field:c_2("name") val name: String,
    @field:c_2("panel_count") val panelCount: Int,
    @field:c_2("width") val width: Int,
    @field:c_2("height") val height: Int,
    @field:c_2("area") val area: Int,
    @field:c_2("size") val size: Int,
    @field:c_2("is_published") val isPublished: Int,
    @field:c_2("dir_name") val directoryName: String?,
    @field:c_2("images") val images: SyviMexItemImagesResource,
    @field:c_2("json_graph") val graph: List<Map<String, SyviMexItemPanelResource>>,
)
