/*
 * Converts alarms between the settings entry form, which keeps time and sound as strings, and the
 * domain Alarm, which keeps a LocalTime and a Sound. toAlarm parses and wraps those strings, and
 * toAlarmEntry flattens them back.
 */
package app.alarms;

import com.jalvazo.platform.sky.model.info.Sound;
import com.jalvazo.platform.sky.model.info.SoundCategory;
import com.jalvazo.platform.sky.model.websettings.alarms.Alarm;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmEntry;

import java.time.LocalTime;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AlarmMapper {
    public static final Alarm toAlarm(AlarmEntry alarmEntry) {
        LocalTime time;
        List<Integer> days;
        Intrinsics.checkNotNullParameter(alarmEntry, "<this>");
        String timeText = alarmEntry.getTime();
        // A null time stays null. Otherwise the text must be ISO local time, so "07:30" parses to
        // 07:30 and a malformed string throws DateTimeParseException.
        if (timeText == null) {
            time = null;
        } else {
            time = LocalTime.parse(timeText);
        }
        String soundId = alarmEntry.getSound();
        // The entry keeps only the id, so every sound read back is tagged with the ALARMS
        // category.
        Sound sound = soundId == null ? null : new Sound(soundId, SoundCategory.ALARMS);
        boolean armed = alarmEntry.isArmed();
        boolean snooze = alarmEntry.isSnooze();
        boolean withRadio = alarmEntry.isWithRadio();
        List<Integer> daysOfWeek = alarmEntry.getDaysOfWeek();
        if (daysOfWeek == null) {
            days = null;
        } else {
            days = new ArrayList<>();
            // Copies the days one by one; a null element would throw on intValue.
            for (Integer day : daysOfWeek) {
                days.add(Integer.valueOf(day.intValue()));
            }
        }
        // Missing days become an empty list so Alarm never gets null days; toAlarmEntry does not
        // turn that back into null.
        if (days == null) {
            days = CollectionsKt.emptyList();
        }
        return new Alarm(time, sound, armed, snooze, withRadio, days);
    }

    /**
     * Reverse mapping; the time is written with toString, so 07:30 becomes "07:30" and can
     * be parsed back, and a null time stays null.
     */
    public static final AlarmEntry toAlarmEntry(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "<this>");
        return new AlarmEntry(alarm.isArmed(), alarm.isSnoozeEnabled(), alarm.getSound() == null ? null : alarm.getSound().getId(), alarm.getTime() == null ? null : alarm.getTime().toString(), alarm.isWakeWithRadioEnabled(), alarm.getDays());
    }
}
