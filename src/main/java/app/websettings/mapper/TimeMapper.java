/*
 * Converts time settings between native LocalTime and the string form the page uses. Outgoing
 * times are written as HH:mm, and incoming ones are parsed with LocalTime's ISO default. A null or
 * unparsable string leaves the time null instead of failing.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.websettings.TimeJsObject;
import com.jalvazo.platform.sky.model.websettings.TimeSetting;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public abstract class TimeMapper {
    public static final TimeJsObject toTimeJsObject(TimeSetting timeSetting) {
        Intrinsics.checkNotNullParameter(timeSetting, "<this>");
        LocalTime time = timeSetting.getTime();
        // Seconds are dropped on the way out: 07:30:15 is sent as 07:30.
        return new TimeJsObject(timeSetting.getId(), time != null ? time.format(DateTimeFormatter.ofPattern("HH:mm")) : null);
    }

    public static final TimeSetting toTimeSetting(TimeJsObject timeJsObject) {
        Intrinsics.checkNotNullParameter(timeJsObject, "<this>");
        Integer id = timeJsObject.getId();
        String time = timeJsObject.getTime();
        LocalTime localTime = null;
        if (time != null) {
            try {
                // ISO parsing accepts 07:30 or 07:30:15 but rejects 7:30, which therefore ends up
                // as a null time.
                localTime = LocalTime.parse(timeJsObject.getTime());
            } catch (DateTimeParseException e) {
                // an unparsable time leaves the value unset
            }
        }
        return new TimeSetting(id, localTime);
    }
}
