/*
 * Mutable holder for one alarm, defaulting to the current time, sound "alarm1" in the ALARMS
 * category, armed with snooze on, radio wake off and no days.
 */
package com.jalvazo.platform.sky.model.websettings.alarms

import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory
import java.time.LocalTime

data class Alarm(
    var time: LocalTime? = LocalTime.now(),
    var sound : Sound? = Sound("alarm1", SoundCategory.ALARMS),
    var isArmed: Boolean = true,
    var isSnoozeEnabled: Boolean = true,
    var isWakeWithRadioEnabled: Boolean = false,
    var days: List<Int> = listOf()
)
