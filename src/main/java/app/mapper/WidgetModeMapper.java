/*
 * Converts a widget's working modes between the typed DeviceAppWidgetMode list used by the model
 * and the database map from mode id to DeviceAppWidgetModeEntity. On save, each mode becomes an
 * entity holding only the fields its type uses (enabled, cycles or schedule entries), keyed by the
 * mode's id. On load, the key alone decides which mode type is rebuilt, and missing fields get
 * defaults. Schedule entries are written through toScheduleEntryEntity and parsed back from their
 * time strings.
 */
package app.mapper;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetModeEntity;
import com.jalvazo.platform.sky.data.db.apps.ScheduleEntryEntity;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode;
import com.jalvazo.platform.sky.model.apps.WidgetScheduleEntry;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util2.AppLogger;

public abstract class WidgetModeMapper {

  /**
   * Convert to widget mode entity as needed in the database,
   * see {@link com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity#workingModes}
   */
  public static final DeviceAppWidgetModeEntity toWidgetModeEntity(final DeviceAppWidgetMode mode) {
    Intrinsics.checkNotNullParameter(mode, "<this>");
    if (mode instanceof DeviceAppWidgetMode.Auto) {
      // Only cycles is given; enabled and entries stay null.
      return new DeviceAppWidgetModeEntity((Boolean) null, ((DeviceAppWidgetMode.Auto) mode).getCycles(), (List) null);
    } else if (mode instanceof DeviceAppWidgetMode.Manual) {
      // Manual, ScreenSaver and SetUp store only their enabled flag, leaving cycles and entries
      // null.
      return new DeviceAppWidgetModeEntity(((DeviceAppWidgetMode.Manual) mode).isEnabled(), (Integer) null, (List) null);
    } else if (mode instanceof DeviceAppWidgetMode.Schedule) {
      Boolean enabled = ((DeviceAppWidgetMode.Schedule) mode).isEnabled();
      Iterable<WidgetScheduleEntry> entries = (Iterable) ((DeviceAppWidgetMode.Schedule) mode).getEntries();
      // Schedule stores its enabled flag plus every entry converted through toScheduleEntryEntity,
      // in the same order.
      ArrayList entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
      for (WidgetScheduleEntry entry : entries) {
        entities.add(toScheduleEntryEntity(entry));
      }

      return new DeviceAppWidgetModeEntity(enabled, (Integer) null, entities);
    } else if (mode instanceof DeviceAppWidgetMode.ScreenSaver) {
      return new DeviceAppWidgetModeEntity(((DeviceAppWidgetMode.ScreenSaver) mode).isEnabled(), (Integer) null, (List) null);
    } else {
      // Any other mode type gets every field null; only its id, used as the map key,
      // records what it was.
      return mode instanceof DeviceAppWidgetMode.SetUp ? new DeviceAppWidgetModeEntity(((DeviceAppWidgetMode.SetUp) mode).isEnabled(), (Integer) null, (List) null) : new DeviceAppWidgetModeEntity((Boolean) null, (Integer) null, (List) null);
    }
  }

  /**
   * Convert to widget mode entities keyed by mode id as needed in the database,
   * see {@link com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity#workingModes}
   */
  public static final Map toWidgetModeEntityMap(final List list) {
    Intrinsics.checkNotNullParameter(list, "<this>");
    Iterable modes = (Iterable) list;
    Collection pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modes, 10));
    for (DeviceAppWidgetMode mode : (Iterable<DeviceAppWidgetMode>) modes) {
      // The mode id becomes the key. toMap keeps the last entity for a repeated id, so two modes
      // sharing an id leave one entry.
      pairs.add(TuplesKt.to(mode.getId(), toWidgetModeEntity(mode)));
    }

    return MapsKt.toMap(pairs);
  }

  /**
   * Convert to model objects as used in the app logic,
   * see {@link com.jalvazo.platform.sky.data.db.apps.DeviceAppWidgetEntity#workingModes}
   */
  public static final List toWidgetModes(final Map map) {
    Intrinsics.checkNotNullParameter(map, "<this>");
    // The result holds one mode per map entry, unknown keys included, in the map's iteration
    // order.
    List modes = new ArrayList<>();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      String key = (String) entry.getKey();
      DeviceAppWidgetModeEntity value = (DeviceAppWidgetModeEntity) entry.getValue();
      // enabled starts false, so a null stored flag loads as disabled for every mode type that has
      // one.
      boolean enabled = false;
      DeviceAppWidgetMode mode;
      switch (key) {
        case "screen_saver": {
          Boolean enabledValue = value.isEnabled();
          if (enabledValue != null) {
            enabled = enabledValue;
          }
          mode = new DeviceAppWidgetMode.ScreenSaver(enabled);
          break;
        }
        case "manual": {
          Boolean enabledValue = value.isEnabled();
          if (enabledValue != null) {
            enabled = enabledValue;
          }
          mode = new DeviceAppWidgetMode.Manual(enabled);
          break;
        }
        case "schedule": {
          Boolean enabledValue = value.isEnabled();
          if (enabledValue != null) {
            enabled = enabledValue;
          }
          List<ScheduleEntryEntity> entries = value.getEntries();
          List schedules;
          // A null entry list loads as an immutable empty list, while a non-null one is rebuilt
          // into a new mutable list.
          if (entries != null) {
            schedules = new ArrayList<>();
            for (ScheduleEntryEntity entryEntity : entries) {
              LocalTime time;
              try {
                // LocalTime.parse expects ISO text such as "08:30" or "08:30:15", the form
                // LocalTime.toString writes in toScheduleEntryEntity.
                time = LocalTime.parse(entryEntity.getTime());
              } catch (DateTimeParseException e) {
                // fall back to the current time when the stored value is malformed
                AppLogger.warn("Mapper", "Unable to parse time value: " + entryEntity.getTime());
                time = LocalTime.now();
              }

              WidgetScheduleEntry scheduleEntry = null;
              // Entries without an id are dropped. Their time is still parsed, and possibly
              // logged, before this check.
              if (entryEntity.getId() != null) {
                String id = entryEntity.getId();
                Intrinsics.checkNotNull(id);
                List<Integer> days = entryEntity.getDays();
                Intrinsics.checkNotNullExpressionValue(time, "localTime");
                // The id and the stored days carry over unchanged, and the parsed LocalTime
                // replaces the stored string.
                scheduleEntry = new WidgetScheduleEntry(id, days, time, null);
              }
              if (scheduleEntry != null) {
                schedules.add(scheduleEntry);
              }
            }
          } else {
            schedules = CollectionsKt.emptyList();
          }

          mode = new DeviceAppWidgetMode.Schedule(enabled, schedules);
          break;
        }
        case "auto": {
          Integer cycles = value.getCycles();
          // A missing cycle count defaults to 1, so a stored null loads as Auto(1) and a stored 3
          // as Auto(3).
          int cycleCount = cycles != null ? cycles.intValue() : 1;
          mode = new DeviceAppWidgetMode.Auto(cycleCount);
          break;
        }
        case "setup": {
          Boolean enabledValue = value.isEnabled();
          if (enabledValue != null) {
            enabled = enabledValue;
          }
          mode = new DeviceAppWidgetMode.SetUp(enabled);
          break;
        }
        default:
          // An unrecognised key is kept raw, so "Setup" (different case) loads as Unknown("Setup")
          // rather than SetUp.
          mode = new DeviceAppWidgetMode.Unknown(key);
          break;
      }

      modes.add(mode);
    }

    return modes;
  }

  /**
   * Convert to a new ScheduleEntryEntity object from a model object
   */
  public static final ScheduleEntryEntity toScheduleEntryEntity(final WidgetScheduleEntry entry) {
    Intrinsics.checkNotNullParameter(entry, "<this>");
    // The second constructor argument is always null. The time is written as LocalTime.toString
    // text, for example "08:30", which toWidgetModes parses back.
    return new ScheduleEntryEntity(entry.getId(), (String) null, entry.getTime().toString(), entry.getDays());
  }
}
