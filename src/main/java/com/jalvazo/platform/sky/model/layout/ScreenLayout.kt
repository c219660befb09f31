package com.jalvazo.platform.sky.model.layout

import kotlin.Pair
import com.jalvazo.platform.sky.model.Size

/**
 * Simple model with information about a layout
 */
data class ScreenLayout(
    val layoutGraph: List<ShapeVertex> = emptyList(),
    val panelsCount: Int?,
    val eTag: String?,
    val size: Size,
    val type: ScreenLayoutType,
    val shapeMatch: Boolean,
    val supportedScreens: List<Pair<ScreenLayoutType, Size>>,
    var previewPath: String? = null
)
