/*
 * Holds integer max and min values; construction accepts any pair without checking order.
 */
package com.jalvazo.platform.sky.model.info

data class BrightnessLimit(
    val max: Int,
    val min: Int
)
