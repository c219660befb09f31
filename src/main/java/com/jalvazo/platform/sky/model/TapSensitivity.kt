package com.jalvazo.platform.sky.model

enum class TapSensitivity {
    LIGHT,
    MEDIUM,
    FIRM;

    companion object {
        // Maps a raw sensitivity value in [offset, end] to an ordinal, splitting the range into equal steps
        private fun computeSensitivityIndex(value: Int, length: Int, step: Int, offset: Int, end: Int) =
            when (value) {
                offset -> 0
                // end, and any remainder past the last full step, take the last index.
                end -> length - 1
                else -> ((value - offset) / step).coerceAtMost(length - 1)
            }

        /**
         * With defaults, step = 400 / 3 = 133: 0–132 LIGHT, 133–265 MEDIUM, 266–400 FIRM; values
         * outside [offset, end] return null.
         */
        fun fromSensitivity(value: Int, offset: Int = 0, end: Int = 400): TapSensitivity? {
            if (value !in offset..end) return null
            val valuesLength = values().size
            val step = (end - offset) / valuesLength
            val index = computeSensitivityIndex(value, valuesLength, step, offset, end)
            return values().first { it.ordinal == index }
        }
    }
}
