package com.jalvazo.platform.sky.model.info

/**
 * The display brightness setup.
 *
 * @param value Current brightness value.
 * @param mode Brightness mode.
 * @param limits Limits of the brightness value.
 * @param range Range of the brightness value.
 */
data class DisplayBrightness(
    val value: Int,
    val mode: BrightnessMode,
    val limits: BrightnessLimit,
    val range: BrightnessRange,
)
