package app.util2;

import android.content.Context;
import android.text.format.DateFormat;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import app.base2.LocaleUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Utility for working with date and time.
 */
public abstract class DateTimeUtils
{
    private static SimpleDateFormat fullTimeFormat = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns a properly formetted local time for the specified locale and format (12/24 hour).
     */
    public static String formatLocalTime(Context context, LocalTime localTime)
    {
        // The pattern follows the device's 12/24-hour setting. Names such as AM/PM come from the
        // default locale.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateFormat.is24HourFormat(context) ?
                "HH:mm" : "h:mm a").withLocale(Locale.getDefault());

        return localTime.format(formatter);
    }

    /**
     * Parse full time format string in a form HH:mm:ss.
     */
    public static Date parseFullTime(String fullTime)
    {
        // Returns null when the input does not match HH:mm:ss.
        Date time = null;
        try
        {
            time = fullTimeFormat.parse(fullTime);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Parses HH:mm and reformats it in the default locale's short time style. Returns null on a
     * parse failure.
     */
    public static String parseShortTime(String shortTime)
    {
        Date time = null;
        String formattedTime = null;
        try
        {
            time = shortTimeFormat.parse(shortTime);
            formattedTime = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(time);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return formattedTime;
    }

    public static String formatFullTime(Date startDate)
    {
        return fullTimeFormat.format(startDate);
    }

    /**
     * Gets a Map that has weekday index keys pointing to weekday names based on
     * the set for the default locale, ordered to match the first week day.
     * Map's Integer keys are 0-based weekday indices, starting with Sunday = 0.
     */
    public static Map getOrderedWeekdays()
    {
        Calendar today = Calendar.getInstance(LocaleUtils.getDefaultLocale());
        // Calendar constants run from 1 = Sunday to 7 = Saturday, so firstDayOfWeek - 1 is the
        // index into the Sunday-based name array.
        int firstDayOfWeek = today.getFirstDayOfWeek();
        String[] weekdaysArray = getWeekdayNames();
        List weekdaysList = Arrays.asList(weekdaysArray);
        // This rotates the names to start at the first weekday. With Monday first (2): start =
        // Mon..Sat, end = Sun.
        String[] startWeekDays = Arrays.copyOfRange(weekdaysArray, firstDayOfWeek - 1, weekdaysArray.length);
        String[] endWeekDays = Arrays.copyOfRange(weekdaysArray, 0, firstDayOfWeek -1);
        List weekdays = new ArrayList();
        weekdays.addAll(Arrays.asList(startWeekDays));
        weekdays.addAll(Arrays.asList(endWeekDays));

        // LinkedHashMap keeps the rotated order. Keys are still the Sunday-based indices.
        Map weekdaysMap = new LinkedHashMap();
        Iterator iterator = weekdays.iterator();
        while(iterator.hasNext())
        {
            String day = (String)iterator.next();
            Iterator splitIterator = weekdaysList.iterator();
            while(splitIterator.hasNext())
            {
                String weekday = (String)splitIterator.next();
                // Each name is mapped back to its position in the unrotated list to get its key.
                if(day.equalsIgnoreCase(weekday))
                {
                    weekdaysMap.put(weekdaysList.indexOf(weekday),day);
                    break;
                }
            }
        }
        return weekdaysMap;
    }

    /**
     * Gets the position of the current day of the week within getWeekdayIndices(),
     * or 0 if it is not found.
     */
    public static int getWeekStartIndex()
    {
        int startIndex = 0;
        List indices = getWeekdayIndices();
        // index is unboxed for the == below, so this compares numbers, not Integer references.
        for(Integer index : (List<Integer>) indices)
        {
            int weekday = TimeUtils.getCurrentDayOfWeek();
            if(index == weekday)
            {
                startIndex = indices.indexOf(index);
                break;
            }
        }
        return startIndex;
    }

    /**
     * Gets a Map that has weekday index keys pointing to single-character weekday names based
     * on the set for the default locale, ordered to match the first week day.
     * Map's Integer keys are 0-based weekday indices, starting with Sunday = 0.
     */
    public static Map getSingleLetterWeekdays()
    {
        // getOrderedWeekdays() builds a new map on each call, so changing its entries here affects
        // no other caller.
        Map weekdays = getOrderedWeekdays();
        Set entrySet = weekdays.entrySet();
        Iterator iterator = entrySet.iterator();

        while(iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            String weekday = (String)entry.getValue();
            // Single letters can repeat (for example two days starting with the same letter), but
            // the keys stay distinct.
            entry.setValue(String.valueOf(weekday.charAt(0)));
        }

        return weekdays;
    }

    /**
     * Gets full weekday names from current locale, starting with index 0 = Sunday
     */
    private static String[] getWeekdayNames()
    {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        String[] weekdayNames = symbols.getWeekdays();
        // getWeekdays() leaves index 0 unused because Calendar.SUNDAY is 1. Dropping it makes
        // index 0 = Sunday.
        return Arrays.copyOfRange(weekdayNames,1,weekdayNames.length);
    }

    /**
     * Gets the 0-based weekday indices (Sunday = 0), ordered to start with the first day
     * of the week for the current locale.
     */
    public static List getWeekdayIndices()
    {
        Map orderedWeekdays = getOrderedWeekdays();
        return new ArrayList(orderedWeekdays.keySet());
    }

    /**
     * Gets the short weekday names from the current locale, starting at index 0 = Sunday.
     */
    private static String[] getShortWeekdayNames()
    {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        String[] shortWeekdayNames = symbols.getShortWeekdays();
        return Arrays.copyOfRange(shortWeekdayNames,1,shortWeekdayNames.length);
    }

    /**
     * Generates a summary string of repeat days, based on the provided list of weekday index
     * values.
     */
    public static String describeRepeatDays(List weekdays, Context context)
    {
        // Decided by size alone: any seven entries count as every day.
        if(weekdays.size() == getWeekdayNames().length)
        {
            return context.getString(2132017322);
        }

        if(weekdays.size() == 1)
        {
            // Entries are 0-based Sunday indices, used directly as positions in the short-name
            // array.
            return context.getString(2132017323,getShortWeekdayNames()[(int)weekdays.get(0)]);
        }

        // The weekdays-only check runs before the weekends-only check, and both run before the
        // generic list.
        if(isWeekdaysOnly(weekdays))
        {
            return context.getString(2132017753);
        }

        if(isWeekendsOnly(weekdays))
        {
            return context.getString(2132017754);
        }

        // Fallback: short names in list order, each followed by a space, so the result ends with a
        // trailing space. [1, 3] gives "Mon Wed " in English. An empty list returns "".
        String result = "";
        String[] days = new String[weekdays.size()];
        for(int i=0;i<weekdays.size();i++)
        {
            int day = (int)weekdays.get(i);
            days[i] = getShortWeekdayNames()[day];
        }

        StringBuilder stringBuilder = new StringBuilder("");
        for(int x=0;x<days.length;x++)
        {
            stringBuilder.append(days[x]);
            stringBuilder.append(" ");
        }

        result = stringBuilder.toString();

        return result;
    }

    // Indices are 0-based: 0 = Sunday, 6 = Saturday.
    private static boolean isWeekdaysOnly(List weekdays)
    {
        // Exactly five entries with neither Saturday (6) nor Sunday (0). Duplicates are not
        // checked.
        boolean isWeekdaysOnly = weekdays.size() == 5;
        isWeekdaysOnly = isWeekdaysOnly && !weekdays.contains(6);
        isWeekdaysOnly = isWeekdaysOnly && !weekdays.contains(0);
        return isWeekdaysOnly;
    }

    private static boolean isWeekendsOnly(List weekdays)
    {
        boolean isWeekendsOnly = weekdays.size() == 2;
        isWeekendsOnly = isWeekendsOnly && weekdays.contains(6);
        isWeekendsOnly = isWeekendsOnly && weekdays.contains(0);
        return isWeekendsOnly;
    }
}
