/*
 * Holds one shape catalog entry: ids, name, size figures, an Int publish flag, image URLs and
 * panel graph.
 */
package com.jalvazo.platform.sky.model.shape_catalog

import androidx.annotation.Keep
import app.devicepanel.DeviceShapeWidgetPanel

/**
 * Keeps this class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class SyviMexItem(
    val id: String,
    val categoryId: Int,
    val name: String,
    val panelCount: Int,
    val width: Int,
    val height: Int,
    val area: Int,
    val size: Int,
    val isPublished: Int,
    val directoryName: String,
    val images: SyviMexImageUrls,
    val graph: ArrayList<DeviceShapeWidgetPanel>
)
