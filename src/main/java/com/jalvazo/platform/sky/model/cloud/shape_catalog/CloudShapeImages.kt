/*
 * Groups a catalog shape's image references, any of which may be null.
 */
package com.jalvazo.platform.sky.model.cloud.shape_catalog

data class CloudShapeImages(
    val image: String?,
    val previewImage: String?,
    val enjoyImage: String?,
    val mountImage: String?,
    val connectImage: String?,
    val getMoreImage: String?
)
