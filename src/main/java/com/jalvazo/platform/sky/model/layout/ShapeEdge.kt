package com.jalvazo.platform.sky.model.layout

/**
 * Edge that points to a specific panel
 */
data class ShapeEdge(val mountIndex: Int, val panelUuid: String)
