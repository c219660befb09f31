/*
 * Converts time zones between java.util.TimeZone and the zone ID string carried in the page's
 * JSON, passing null through in both directions.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.websettings.TimeZoneJsObject;
import com.jalvazo.platform.sky.model.websettings.TimeZoneSetting;

import java.util.TimeZone;

import java.util.TimeZone;

public abstract class TimeZoneMapper {
    public static final TimeZoneJsObject toTimeZoneJsObject(TimeZoneSetting timeZoneSetting) {
        Intrinsics.checkNotNullParameter(timeZoneSetting, "<this>");
        TimeZone timeZone = timeZoneSetting.getTimeZone();
        return new TimeZoneJsObject(timeZoneSetting.getId(), timeZone != null ? timeZone.getID() : null);
    }

    public static final TimeZoneSetting toTimeZoneSetting(TimeZoneJsObject timeZoneJsObject) {
        Intrinsics.checkNotNullParameter(timeZoneJsObject, "<this>");
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a misspelt zone
        // becomes GMT instead of raising an error.
        return new TimeZoneSetting(timeZoneJsObject.getId(), timeZoneJsObject.getTimeZone() != null ? TimeZone.getTimeZone(timeZoneJsObject.getTimeZone()) : null);
    }
}
