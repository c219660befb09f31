package app.api.schedule;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.model.device.ScheduleEntry;
import com.jalvazo.platform.sky.model.info.Sound;

public interface ScheduleRepository {

    /**
     * Suspending-style signatures: each result is delivered through $completion, and the returned
     * Object may stand for suspension instead of the value.
     */
    Object getSchedule(Continuation $completion);

    Object addEntry(ScheduleEntry entry, Continuation $completion);

    Object updateEntry(ScheduleEntry entry, Continuation $completion);

    Object deleteEntry(ScheduleEntry entry, Continuation $completion);

    Object addSound(Sound sound, Continuation $completion);
}
