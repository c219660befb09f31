package com.jalvazo.platform.sky.model.info

/**
 * Display icon area dimensions.
 *
 * @param width Width of icon area in pixels.
 * @param height Height of icon area in pixels.
 * @param isRgb Is RGB ([true]) or grayscale ([false]) display.
 */
data class DisplayArea(
    val width: Int,
    val height: Int,
    val isRgb: Boolean,
)
