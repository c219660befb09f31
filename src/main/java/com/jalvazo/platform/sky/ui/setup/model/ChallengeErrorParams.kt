/*
 * Pairs an optional selected color with the list of color strings.
 */
package com.jalvazo.platform.sky.ui.setup.model

data class ChallengeErrorParams(
    val selectedColor: String?,
    val colors: List<String>
)
