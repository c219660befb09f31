/*
 * Converts DateJsObject to DateSetting and back. The date and both bounds use the text form
 * yyyy-MM-dd, and each may be null on its own.
 */
package app.websettings.mapper;

import com.jalvazo.platform.sky.model.websettings.DateSetting;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public abstract class DateSettingMapper {

    public static final DateSetting toDateSetting(DateJsObject object) {
        Integer fieldId = object.getId();
        String dateText = object.getDate();
        // The pattern needs a four-digit year and a two-digit month and day. Text such as a month
        // written as "3" instead of "03" throws a parse exception; null text stays null.
        LocalDate date = dateText != null ? LocalDate.parse(dateText, DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null;
        String minDateText = object.getMinDate();
        LocalDate dateMin = minDateText != null ? LocalDate.parse(minDateText, DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null;
        String maxDateText = object.getMaxDate();
        return new DateSetting(fieldId, date, dateMin, maxDateText != null ? LocalDate.parse(maxDateText, DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null);
    }

    public static final DateJsObject toDateJsObject(DateSetting setting) {
        Integer fieldId = setting.getId();
        // Formatting pads the month and day with zeros, so the output parses back through
        // toDateSetting with the same pattern.
        return new DateJsObject(fieldId, setting.getDate() != null ? setting.getDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null, setting.getDateMin() != null ? setting.getDateMin().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null, setting.getDateMax() != null ? setting.getDateMax().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null);
    }

}
