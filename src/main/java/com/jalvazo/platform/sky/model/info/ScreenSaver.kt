/*
 * Combines a screen saver mode with an optional widget string.
 */
package com.jalvazo.platform.sky.model.info

data class ScreenSaver(
    val mode: ScreenSaverMode,
    val widget: String?
)
