/*
 * A function object that turns an alarm list into a new list ordered by time. Its single INSTANCE
 * is the mapping step behind the view model's sorted alarms.
 */
package app.alarms;

import com.jalvazo.platform.sky.model.websettings.alarms.Alarm;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SortAlarmsFunction extends Lambda<List<Alarm>> implements Function1<List<Alarm>, List<Alarm>> {
   public static final SortAlarmsFunction INSTANCE = new SortAlarmsFunction();

   SortAlarmsFunction() {
      super(1);
   }

   public final List<Alarm> sortAlarms(List<Alarm> alarms) {
      Intrinsics.checkNotNullExpressionValue(alarms, "alarms");
      return CollectionsKt.sortedWith((Iterable)alarms, (Comparator)(new Comparator<Alarm>() {
         @Override
         public final int compare(Alarm first, Alarm second) {
            // compareValues puts a null time before any set time, and sortedWith is stable, so
            // alarms with equal times keep their input order.
            return ComparisonsKt.compareValues(first.getTime(), second.getTime());
         }
      }));
   }

   @Override
   public List<Alarm> invoke(List<Alarm> alarms) {
      return sortAlarms(alarms);
   }
}
