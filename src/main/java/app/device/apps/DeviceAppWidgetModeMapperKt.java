/*
 * Converts widget modes in both directions, from domain variants to request bodies for updating a
 * mode and from a keyed map of response bodies back to variants. A mode body has three optional
 * slots, an enabled flag, a cycle count and a list of schedule entries, and each variant uses only
 * some of them. Schedule entries are converted separately, with times written as ISO text and
 * parsed back with LocalTime.
 */
package app.device.apps;

import app.util2.AppLogger;

import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppWidgetModeBody;
import com.jalvazo.platform.sky.data.network.device.apps.ScheduleEntryBody;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode;
import com.jalvazo.platform.sky.model.apps.WidgetScheduleEntry;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceAppWidgetModeMapperKt {
    /**
     * Only the slots relevant to the variant are set and the rest stay null. Manual, ScreenSaver
     * and SetUp send just the enabled flag, Auto sends just its cycles, and Schedule sends its
     * enabled flag together with its converted entries.
     */
    public static final DeviceAppWidgetModeBody toWidgetModeBody(DeviceAppWidgetMode deviceAppWidgetMode) {
        Intrinsics.checkNotNullParameter(deviceAppWidgetMode, "<this>");

        if (deviceAppWidgetMode instanceof DeviceAppWidgetMode.Manual) {
            return new DeviceAppWidgetModeBody(Boolean.valueOf(((DeviceAppWidgetMode.Manual) deviceAppWidgetMode).isEnabled()), null, null);
        }
        if (deviceAppWidgetMode instanceof DeviceAppWidgetMode.Auto) {
            return new DeviceAppWidgetModeBody(null, Integer.valueOf(((DeviceAppWidgetMode.Auto) deviceAppWidgetMode).getCycles()), null);
        }
        if (deviceAppWidgetMode instanceof DeviceAppWidgetMode.Schedule) {
            Boolean enabled = ((DeviceAppWidgetMode.Schedule) deviceAppWidgetMode).isEnabled();

            Iterable entries = ((DeviceAppWidgetMode.Schedule) deviceAppWidgetMode).getEntries();
            // Entries are converted one to one and in order, with no filtering on the way out.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));

            Iterator it = entries.iterator();

            while (it.hasNext()) {
                arrayList.add(toScheduleEntryBody((WidgetScheduleEntry) it.next()));
            }

            List entryBodies = (List) arrayList;

            return new DeviceAppWidgetModeBody(enabled, null, entryBodies);
        } else if (deviceAppWidgetMode instanceof DeviceAppWidgetMode.ScreenSaver) {
            return new DeviceAppWidgetModeBody(Boolean.valueOf(((DeviceAppWidgetMode.ScreenSaver) deviceAppWidgetMode).isEnabled()), null, null);
        } else if (deviceAppWidgetMode instanceof DeviceAppWidgetMode.SetUp) {
            return new DeviceAppWidgetModeBody(Boolean.valueOf(((DeviceAppWidgetMode.SetUp) deviceAppWidgetMode).isEnabled()), null, null);
        } else {
            // Any other variant, such as Unknown, is sent with all three slots null.
            return new DeviceAppWidgetModeBody(null, null, null);
        }
    }

    /**
     * Each map entry is dispatched on its key to one mode variant, and the output keeps the map's
     * iteration order. A key repeats at most once because the input is a map.
     */
    public static final List<DeviceAppWidgetMode> toWidgetModes(Map<String, DeviceAppWidgetModeBody> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");

        String setupKey = "setup";

        String screenSaverKey = "screen_saver";

        String scheduleKey = "schedule";

        String manualKey = "manual";

        String autoKey = "auto";

        ArrayList arrayList = new ArrayList();

        Iterable entries = map.entrySet();

        Iterator it = entries.iterator();

        while (true) {

            DeviceAppWidgetMode mode;

            if (it.hasNext()) {

                Map.Entry entry = (Map.Entry) it.next();

                String key = (String) entry.getKey();

                DeviceAppWidgetModeBody deviceAppWidgetModeBody = (DeviceAppWidgetModeBody) entry.getValue();

                // The keys are matched as "auto", "manual", "schedule", "screen_saver" and
                // "setup", in that order, and anything else falls through to Unknown.
                if (!Intrinsics.areEqual(key, autoKey)) {
                    if (!Intrinsics.areEqual(key, manualKey)) {
                        if (!Intrinsics.areEqual(key, scheduleKey)) {
                            if (!Intrinsics.areEqual(key, screenSaverKey)) {
                                if (Intrinsics.areEqual(key, setupKey)) {
                                    Boolean enabled = deviceAppWidgetModeBody.getEnabled();

                                    // A missing enabled flag counts as false here and in the
                                    // Manual, ScreenSaver and Schedule branches.
                                    mode = new DeviceAppWidgetMode.SetUp(enabled != null ? enabled.booleanValue() : false);
                                } else {
                                    // Unrecognised keys are kept as Unknown carrying the key, so
                                    // no entry from the map is dropped.
                                    mode = new DeviceAppWidgetMode.Unknown(key);
                                }
                            } else {
                                Boolean enabled = deviceAppWidgetModeBody.getEnabled();

                                mode = new DeviceAppWidgetMode.ScreenSaver(enabled != null ? enabled.booleanValue() : false);
                            }
                        } else {
                            Boolean enabled = deviceAppWidgetModeBody.getEnabled();

                            boolean scheduleEnabled = enabled != null ? enabled.booleanValue() : false;

                            List<ScheduleEntryBody> entryBodies = deviceAppWidgetModeBody.getEntries();

                            List scheduleEntries;

                            if (entryBodies == null) {
                                // A schedule with no entries list maps to an empty list, not to an
                                // absent mode.
                                scheduleEntries = CollectionsKt.emptyList();
                            } else {
                                Collection validEntries = new ArrayList();

                                Iterator<ScheduleEntryBody> entryIterator = entryBodies.iterator();

                                while (entryIterator.hasNext()) {
                                    ScheduleEntryBody scheduleEntryBody = entryIterator.next();

                                    LocalTime localTime;

                                    // Unparsable times fall back to the current time
                                    try {
                                        // The time is parsed before the id is checked, so a bad
                                        // time on an entry that is later skipped still logs a
                                        // warning.
                                        localTime = LocalTime.parse(scheduleEntryBody.getTime());
                                    } catch (DateTimeParseException e) {
                                        AppLogger.warn("Mapper", "Unable to parse time value: " + scheduleEntryBody.getTime());

                                        localTime = LocalTime.now();
                                    }

                                    // Entries without an id are skipped
                                    WidgetScheduleEntry possibleEntry = scheduleEntryBody.getId() != null ? new WidgetScheduleEntry(scheduleEntryBody.getId(), scheduleEntryBody.getDays(), localTime, null) : null;

                                    if (possibleEntry != null) {
                                        validEntries.add(possibleEntry);
                                    }
                                }

                                scheduleEntries = (List) validEntries;
                            }

                            mode = new DeviceAppWidgetMode.Schedule(scheduleEnabled, scheduleEntries);
                        }
                    } else {
                        Boolean enabled = deviceAppWidgetModeBody.getEnabled();

                        mode = new DeviceAppWidgetMode.Manual(enabled != null ? enabled.booleanValue() : false);
                    }
                } else {
                    Integer cycles = deviceAppWidgetModeBody.getCycles();

                    // A missing cycle count defaults to 1.
                    mode = new DeviceAppWidgetMode.Auto(cycles != null ? cycles.intValue() : 1);
                }

                arrayList.add(mode);
            } else {
                return arrayList;
            }
        }
    }

    /**
     * Writes the entry's time as LocalTime text. For example, 07:30 becomes "07:30" and 07:30:15
     * becomes "07:30:15", both forms that LocalTime.parse in toWidgetModes reads back to the same
     * time. The second body argument is always null.
     */
    public static final ScheduleEntryBody toScheduleEntryBody(WidgetScheduleEntry widgetScheduleEntry) {
        Intrinsics.checkNotNullParameter(widgetScheduleEntry, "<this>");

        String id = widgetScheduleEntry.getId();

        LocalTime time = widgetScheduleEntry.getTime();

        String timeValue = time.toString();

        List days = widgetScheduleEntry.getDays();

        return new ScheduleEntryBody(id, null, timeValue, days);
    }
}
