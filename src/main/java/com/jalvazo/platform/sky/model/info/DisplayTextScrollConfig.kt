/*
 * Holds text scrolling settings; only scrollSpeed can be changed after construction.
 */
package com.jalvazo.platform.sky.model.info

data class DisplayTextScrollConfig(
    val scrollType: TextScrollType,
    val isSpeedChangeSupported: Boolean?,
    val title: String?,
    var scrollSpeed: Float?
)
