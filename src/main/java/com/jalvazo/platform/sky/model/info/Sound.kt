/*
 * Holds a sound's id and optional category, and derives a readable title from the id on each
 * access.
 */
package com.jalvazo.platform.sky.model.info

import java.util.Locale

/**
 * Basic sound information
 */
data class Sound(val id: String, val category: SoundCategory? = null) {
    val title: String get() = createTitleFromId(id)

    /**
     * Simple conversion of sound id to readable title
     */
    private fun createTitleFromId(id: String): String {
        // Splits on underscores and capitalises only each part's first letter, so "rain_on_roof"
        // becomes "Rain On Roof" and the rest of each part keeps its case.
        return id.split("_").joinToString(" ") {
            // Doubled or edge underscores yield empty parts, which stay empty and become extra
            // spaces.
            if (it.isNotEmpty()) {
                it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
            } else {
                it
            }
        }
    }

    /**
     * Returns the raw id, not the derived title.
     */
    override fun toString(): String = id
}
