/*
 * Holds a request to open the alarm editor: the alarm to show, and whether it is a new alarm
 * (true) or an existing one being edited (false).
 */
package app.alarms;

import com.jalvazo.platform.sky.model.websettings.alarms.Alarm;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToBravoVioEventParams {
   private final Alarm alarm;
   private final boolean isAdding;

   public NavigateToBravoVioEventParams(boolean isAdding, Alarm alarm) {
      Intrinsics.checkNotNullParameter(alarm, "alarm");
      this.isAdding = isAdding;
      this.alarm = alarm;
   }

   public final Alarm getAlarm() {
      return this.alarm;
   }

   public final boolean isAdding() {
      return this.isAdding;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NavigateToBravoVioEventParams)) {
         return false;
      } else {
         NavigateToBravoVioEventParams params = (NavigateToBravoVioEventParams)other;
         if (this.isAdding != params.isAdding) {
            return false;
         } else {
            return Intrinsics.areEqual(this.alarm, params.alarm);
         }
      }
   }

   public int hashCode() {
      int adding = this.isAdding ? 1 : 0;
      if (adding != 0) {
         adding = 1;
      }

      // The flag counts as 1 or 0, so adding with alarm hash h gives 31 + h and editing gives h;
      // equal params always hash equally.
      return adding * 31 + this.alarm.hashCode();
   }

   public String toString() {
      return "NavigateToBravoVioEventParams(isAdding=" + this.isAdding + ", alarm=" + this.alarm + ')';
   }
}
