package app.api.schedule

import com.jalvazo.platform.model.device.Schedule
import com.jalvazo.platform.model.device.ScheduleEntry
import com.jalvazo.platform.sky.model.info.Sound

interface ScheduleRepository {

    /**
     * Suspending: each result is delivered through the continuation, and the call may suspend
     * instead of returning the value at once.
     */
    suspend fun getSchedule(): Schedule

    suspend fun addEntry(entry: ScheduleEntry): String

    suspend fun updateEntry(entry: ScheduleEntry)

    suspend fun deleteEntry(entry: ScheduleEntry)

    suspend fun addSound(sound: Sound?)
}
