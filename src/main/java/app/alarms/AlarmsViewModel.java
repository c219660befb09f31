/*
 * Holds the screen's alarms in one mutable ArrayList and reposts that same list through
 * mutableAlarms after every change. sortedAlarms derives a time-ordered copy from it, and only
 * that sorted view is exposed. Separately, startAddingAlarm and startEditingAlarm post editor
 * requests, each wrapped in an Event. Every mutator changes the list first and then posts, so
 * observers see the state after the change.
 */
package app.alarms;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.util2.AppLogger;

import com.jalvazo.platform.sky.model.websettings.alarms.Alarm;

import app.lifecycle2.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AlarmsViewModel extends ViewModel {
   private static final String tag;
   public static final AlarmsViewModel.Companion companion;
   private final List<Alarm> alarms;
   private final LiveData<Event<NavigateToBravoVioEventParams>> editorEvent;
   private final MutableLiveData<Event<NavigateToBravoVioEventParams>> mutableEditorEvent;
   private final MutableLiveData<List<Alarm>> mutableAlarms;
   private final LiveData<List<Alarm>> sortedAlarms;

   static {
      companion = new AlarmsViewModel.Companion((DefaultConstructorMarker)null);
      // Kotlin reflection may return a null simple name, hence the check before it becomes the log
      // tag.
      String simpleName = Reflection.getOrCreateKotlinClass(AlarmsViewModel.class).getSimpleName();
      Intrinsics.checkNotNull(simpleName);
      tag = simpleName;
   }

   public AlarmsViewModel() {
      MutableLiveData liveData = new MutableLiveData();
      this.mutableEditorEvent = liveData;
      this.editorEvent = (LiveData)this.mutableEditorEvent;
      this.alarms = (List)(new ArrayList());
      liveData = new MutableLiveData(this.alarms);
      this.mutableAlarms = liveData;
      // map reruns the sort on each posted value and emits a new list, so the backing list stays
      // in insertion order.
      this.sortedAlarms = Transformations.map((LiveData)liveData, app.alarms.SortAlarmsFunction.INSTANCE);
   }

   public final void addAlarm(Alarm alarm) {
      Intrinsics.checkNotNullParameter(alarm, "alarm");
      this.alarms.add(alarm);
      // postValue delivers on the main thread, and several posts made before delivery collapse
      // into the last one.
      this.mutableAlarms.postValue(this.alarms);
   }

   public final LiveData<Event<NavigateToBravoVioEventParams>> getEditorEvents() {
      return this.editorEvent;
   }

   public final LiveData<List<Alarm>> getSortedAlarms() {
      return this.sortedAlarms;
   }

   public final void removeAlarms(List<Alarm> alarmsToRemove) {
      Intrinsics.checkNotNullParameter(alarmsToRemove, "alarms");
      // removeAll drops every element equal to any alarm in the argument, including duplicates.
      this.alarms.removeAll((Collection)alarmsToRemove);
      this.mutableAlarms.postValue(this.alarms);
   }

   public final void replaceAlarm(Alarm originalAlarm, Alarm newAlarm) {
      Intrinsics.checkNotNullParameter(originalAlarm, "originalAlarm");
      Intrinsics.checkNotNullParameter(newAlarm, "newAlarm");
      // Replacing an alarm with an equal one does nothing and posts nothing.
      if (!Intrinsics.areEqual(originalAlarm, newAlarm)) {
         int index = this.alarms.lastIndexOf(originalAlarm);
         if (index >= 0) {
            this.alarms.remove(index);
            // The new alarm is appended, not put at the old index; the order does not matter
            // because only the sorted view is exposed.
            this.alarms.add(newAlarm);
            this.mutableAlarms.postValue(this.alarms);
         } else {
            AppLogger.warn(tag, "Alarm not found " + newAlarm.getTime());
         }
      }

   }

   public final void setAlarms(List<Alarm> alarmList) {
      Intrinsics.checkNotNullParameter(alarmList, "alarmList");
      List currentAlarms = this.alarms;
      // Clearing and then copying keeps the original list instance, so the caller's list is not
      // kept.
      currentAlarms.clear();
      currentAlarms.addAll((Collection)alarmList);
      this.mutableAlarms.postValue(this.alarms);
   }

   public final void startAddingAlarm() {
      // Every Alarm constructor argument takes its default.
      this.mutableEditorEvent.postValue(new Event(new NavigateToBravoVioEventParams(true, new Alarm())));
   }

   public final void startEditingAlarm(Alarm alarm) {
      Intrinsics.checkNotNullParameter(alarm, "alarm");
      this.mutableEditorEvent.postValue(new Event(new NavigateToBravoVioEventParams(false, alarm)));
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
