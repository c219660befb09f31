/*
 * Day-of-week helpers that use a zero-based day, from Sunday 0 to Saturday 6.
 */
package app.util2;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class TimeUtils {

    //region public 'getters', static methods
    private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

    public static int getCurrentDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers the days from Sunday 1 to Saturday 7, so subtracting 1 gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static boolean isWeekend(int dayOfWeek) {
        // Restores Calendar numbering: 6 becomes 7, which is SATURDAY, and 0 becomes 1, which is
        // SUNDAY; both count as weekend.
        dayOfWeek++;
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }
    //endregion
}
