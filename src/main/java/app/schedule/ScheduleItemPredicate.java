package app.schedule;

import Qb.l_2;

import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;

import java.util.function.Predicate;

/**
 * Adapts the stored predicate to java.util.function.Predicate. Each decision comes from
 * ScheduleViewModel.matches.
 */
public final class ScheduleItemPredicate implements Predicate {
    public final l_2 predicate;

    public ScheduleItemPredicate(l_2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        return ScheduleViewModel.matches(predicate, obj);
    }
}
