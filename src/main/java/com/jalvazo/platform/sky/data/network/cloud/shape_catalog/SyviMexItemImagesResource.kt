package com.jalvazo.platform.sky.data.network.cloud.shape_catalog

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Every image field is nullable, so callers must handle any of the six being absent.
 */
@Keep
data class SyviMexItemImagesResource(
    @field:c_2("image") val image: String?,
    @field:c_2("preview_image") val previewImage: String?,
    @field:c_2("enjoy_image") val enjoyImage: String?,
    @field:c_2("mount_image") val mountImage: String?,
    @field:c_2("connect_image") val connectImage: String?,
    @field:c_2("get_more_image") val getMoreImage: String?,
)
