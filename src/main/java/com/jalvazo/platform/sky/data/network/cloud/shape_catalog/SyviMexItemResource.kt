/*
 * Models one shape catalog item read by Gson: its counts and dimensions, a nested images object,
 * and a layout graph given as a list of maps from string keys to panel resources.
 */
package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * isPublished stays an Int as sent in the JSON rather than a Boolean, and directoryName is the
 * only nullable property.
 */
@Keep
data class SyviMexItemResource(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("shape_category_id") val categoryId: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("panel_count") val panelCount: Int,
    @field:SerializedName("width") val width: Int,
    @field:SerializedName("height") val height: Int,
    @field:SerializedName("area") val area: Int,
    @field:SerializedName("size") val size: Int,
    @field:SerializedName("is_published") val isPublished: Int,
    @field:SerializedName("dir_name") val directoryName: String?,
    @field:SerializedName("images") val images: SyviMexItemImagesResource,
    @field:SerializedName("json_graph") val graph: List<Map<String, SyviMexItemPanelResource>>,
)
