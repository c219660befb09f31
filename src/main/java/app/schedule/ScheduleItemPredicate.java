package app.schedule;

import kotlin.jvm.functions.Function1;

import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;

import java.util.function.Predicate;

/**
 * Adapts the stored predicate to java.util.function.Predicate. Each decision comes from
 * ScheduleViewModel.matches.
 */
public final class ScheduleItemPredicate implements Predicate {
    public final Function1 predicate;

    public ScheduleItemPredicate(Function1 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        return ScheduleViewModel.matches(predicate, obj);
    }
}
