/*
 * Shared instance that parses a date string with a SimpleDateFormat pattern the caller supplies.
 * It builds a new formatter for each call, so callers share no formatter state. When the text does
 * not match, it returns null.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateParser {

    private static DateParser INSTANCE = new DateParser();

    public static DateParser getInstance() {
        return INSTANCE;
    }

    private DateParser() {
    }

    public Date parse(String date, String pattern) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }
}
