/*
 * Stateless helper, reached through its single instance, that selects the schedule entries active
 * on a given day number.
 */
package app.schedule;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.model.device.ScheduleEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ScheduleEntryFilter {
    /**
     * Shared instance; the private constructor below keeps it the only one.
     */
    public static final ScheduleEntryFilter instance = new ScheduleEntryFilter();

    private ScheduleEntryFilter() {
    }

    /**
     * Keeps entries whose days list contains day, in input order, and skips entries with a null
     * days list. The result goes through CollectionsKt.toList.
     */
    public final List filterByDay(List entries, int day) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        Iterable source = (Iterable)entries;
        Collection destination = (Collection)(new ArrayList());
        Iterator iterator = source.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            // Every element must be a ScheduleEntry, otherwise this cast throws
            // ClassCastException.
            ScheduleEntry it = (ScheduleEntry)element;
            List<Integer> days = it.getDays();
            if (days != null) {
                Intrinsics.checkNotNullExpressionValue(days, "days");
                // day is boxed to Integer, so matching is by value: with days [1, 3], day 3 keeps
                // the entry and day 2 drops it.
                if (days.contains(day)) {
                    destination.add(element);
                }
            }
        }

        return CollectionsKt.toList((List)destination);
    }
}
