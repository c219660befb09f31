package app.api.schedule

import com.jalvazo.platform.model.device.Schedule


import com.jalvazo.platform.model.device.ScheduleEntry
import com.jalvazo.platform.sky.model.info.Sound

interface ScheduleRepository {

    /**
     * Suspending-style signatures: each result is delivered through $completion, and the returned
     * Object may stand for suspension instead of the value.
     */
suspend fun getSchedule(): Schedule

suspend fun addEntry(entry: ScheduleEntry): String

suspend fun updateEntry(entry: ScheduleEntry)

suspend fun deleteEntry(entry: ScheduleEntry)

suspend fun addSound(sound: Sound?)
}
