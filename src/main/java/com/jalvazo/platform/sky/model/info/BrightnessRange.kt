/*
 * Same shape as BrightnessLimit: integer max and min, stored unchecked.
 */
package com.jalvazo.platform.sky.model.info

data class BrightnessRange(
    val max: Int,
    val min: Int
)
