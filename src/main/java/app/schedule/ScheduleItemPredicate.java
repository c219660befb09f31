package app.schedule;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

/**
 * Adapts the stored predicate to java.util.function.Predicate. Each decision comes from
 * the stored predicate, as the schedule view model's removeIf lambda.
 */
public final class ScheduleItemPredicate implements Predicate {
    public final Function1 predicate;

    public ScheduleItemPredicate(Function1 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        return (Boolean) predicate.invoke(obj);
    }
}
