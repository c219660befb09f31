/*
 * Groups a list of alarms under an optional id, defaulting to null and an empty list.
 */
package com.jalvazo.platform.sky.model.websettings.alarms

data class AlarmsSetting(
        val id: Int? = null,
        var alarms: List<Alarm> = listOf()
)
