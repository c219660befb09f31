/*
 * Closed set of screen saver modes, each carrying a fixed string id.
 */
package com.jalvazo.platform.sky.model.info

import java.time.LocalTime

sealed class ScreenSaverMode(val id: String) {
    object Off : ScreenSaverMode(id = "off")
    /**
     * The only variant with state; both times are mutable and nullable.
     */
    data class TimeBased(var startTime: LocalTime?, var endTime: LocalTime?) : ScreenSaverMode(id = "time_based")
    object WhenDark : ScreenSaverMode(id = "when_dark")
}
