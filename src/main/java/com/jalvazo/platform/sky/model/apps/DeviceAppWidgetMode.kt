/*
 * Models the closed set of modes a widget can have, each variant carrying a fixed id, while
 * Unknown keeps whatever other id it is given. Schedule alone adds behaviour, checking its entries
 * against the current day of week.
 */
package com.jalvazo.platform.sky.model.apps

import app.util2.TimeUtils

sealed class DeviceAppWidgetMode(open val id: String) {
    data class Auto(val cycles: Int) : DeviceAppWidgetMode(id = "auto")
    object Kiosk : DeviceAppWidgetMode(id = "kiosk")
    data class Manual(val isEnabled: Boolean) : DeviceAppWidgetMode(id = "manual")
    data class ScreenSaver(val isEnabled: Boolean) : DeviceAppWidgetMode(id = "screen_saver")
    data class SetUp(val isEnabled: Boolean) : DeviceAppWidgetMode(id = "setup")
    data class Unknown(override val id: String) : DeviceAppWidgetMode(id = id)
    data class Schedule(val isEnabled: Boolean, val entries: List<WidgetScheduleEntry>) : DeviceAppWidgetMode(id = "schedule") {
        /**
         * @return true if this widget is scheduled for display at some time of the current day, otherwise false
         */
        fun isWidgetScheduledForToday(): Boolean {
            // Returns true at the first entry whose days contain today's value; an empty entries
            // list falls through to false.
            entries.forEach {
                if (it.days.contains(TimeUtils.getCurrentDayOfWeek())) {
                    return true
                }
            }
            return false
        }
    }
}
