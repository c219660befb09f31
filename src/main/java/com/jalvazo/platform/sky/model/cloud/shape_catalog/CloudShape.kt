/*
 * Holds one shape catalog entry: its category, panel count, dimensions, publish flag as an Int,
 * image references and vertex graph.
 */
package com.jalvazo.platform.sky.model.cloud.shape_catalog

import com.jalvazo.platform.sky.model.layout.ShapeVertex

data class CloudShape(
    val id: String,
    val categoryId: Int,
    val name: String,
    val panelCount: Int,
    val width: Int,
    val height: Int,
    val area: Int,
    val size: Int,
    val isPublished: Int,
    val directoryName: String?,
    val images: CloudShapeImages,
    val graph: List<ShapeVertex>
)
