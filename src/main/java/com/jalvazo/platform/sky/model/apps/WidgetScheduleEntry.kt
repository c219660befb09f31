/*
 * One schedule slot: day numbers, a time of day and an optional sound.
 */
package com.jalvazo.platform.sky.model.apps

import com.jalvazo.platform.sky.model.info.Sound
import java.time.LocalTime

data class WidgetScheduleEntry(
    val id: String,
    val days: List<Int>,
    val time: LocalTime,
    val sound: Sound?
)
