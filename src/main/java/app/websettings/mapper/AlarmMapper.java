/*
 * Converts alarms between the JSON-side AlarmJsObject and the Alarm model, one method per
 * direction. The time travels as text and the sound as its id alone; the other flags and the days
 * are copied as they are.
 */
package app.websettings.mapper;

import com.jalvazo.platform.sky.data.websettings.AlarmJsObject;
import com.jalvazo.platform.sky.model.info.Sound;
import com.jalvazo.platform.sky.model.info.SoundCategory;
import com.jalvazo.platform.sky.model.websettings.alarms.Alarm;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public abstract class AlarmMapper {

    public static final Alarm toAlarm(AlarmJsObject object) {
        // The time is parsed with no null check, so it must be present and in ISO local-time form
        // such as "07:30" or "07:30:15". Missing or malformed text makes the parse throw.
        LocalTime time = LocalTime.parse(object.getTime());
        // Only the sound id comes from JSON; the category is always ALARMS, and a null id gives no
        // sound.
        Sound sound = object.getSound() != null ? new Sound(object.getSound(), SoundCategory.ALARMS) : null;
        return new Alarm(time, sound, object.getArmed(), object.getSnooze(), object.getWithRadio(), object.getDaysOfWeek());
    }

    public static final AlarmJsObject toAlarmJsObject(Alarm alarm) {
        Sound sound = alarm.getSound();
        LocalTime time = alarm.getTime();
        // The time is always written with seconds, so 07:30 becomes "07:30:00", which toAlarm
        // parses back. A null time or sound becomes null.
        return new AlarmJsObject(alarm.isArmed(), alarm.isSnoozeEnabled(), sound != null ? sound.getId() : null, time != null ? time.format(DateTimeFormatter.ofPattern("HH:mm:ss")) : null, alarm.isWakeWithRadioEnabled(), alarm.getDays());
    }

}
