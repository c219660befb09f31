/*
 * Holds one layout vertex: its panel, angle, and neighbour edges grouped under string keys.
 */
package com.jalvazo.platform.sky.model.layout

data class ShapeVertex(
    val angle: Float,
    val neighbours: Map<String, List<ShapeEdge>>,
    val panelType: ScreenPanel.Type,
    val panelUuid: String,
)
