/*
 * Holds a catalog item's six image strings, each read by Gson from its snake_case key and
 * nullable, so any image can be missing.
 */
package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SyviMexItemImagesResource(
    @field:SerializedName("image") val image: String?,
    @field:SerializedName("preview_image") val previewImage: String?,
    @field:SerializedName("enjoy_image") val enjoyImage: String?,
    @field:SerializedName("mount_image") val mountImage: String?,
    @field:SerializedName("connect_image") val connectImage: String?,
    @field:SerializedName("get_more_image") val getMoreImage: String?,
)
