package com.jalvazo.platform.sky.model.info

/**
 * Display.
 *
 * @param isOn Whether the display is switched on.
 * @param brightness The display brightness setup.
 * @param icon Display icon area dimensions.
 * @param text Display text scrolling config.
 */
data class Display(
    val isOn: Boolean,
    val brightness: DisplayBrightness,
    val icon: DisplayArea?,
    val text: DisplayTextScrollConfig?,
)
