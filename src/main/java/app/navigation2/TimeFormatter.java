/*
 * Builds DateTimeFormatter instances for showing a time of day, following the device's 12- or
 * 24-hour setting. The setting is read on each call, so a change is picked up the next time a
 * formatter is requested.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.format.DateFormat;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.NoWhenBranchMatchedException;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {
    }

    private final DateTimeFormatter buildFormatter(Context context) {
        boolean is24Hour = DateFormat.is24HourFormat(context);
        DateTimeFormatter dateTimeFormatter;
        if (is24Hour) {
            // With a 24-hour clock, 14:05 prints as "14:05". Otherwise the pattern gives "2:05 PM"
            // in an English locale.
            dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
        } else if (is24Hour) {
            throw new NoWhenBranchMatchedException();
        } else {
            dateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a");
        }
        DateTimeFormatter ofPattern = dateTimeFormatter;
        Intrinsics.checkNotNullExpressionValue(ofPattern, "ofPattern(\n            w\u2026\"\n            }\n        )");
        return ofPattern;
    }

    public final DateTimeFormatter formatTime(Context context, FormatStyle style) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(style, "style");
        FormatStyle formatStyle = style;
        switch (formatStyle) {
            // SHORT uses the clock-dependent pattern built above.
            case SHORT:
                return buildFormatter(context);
            default:
                throw new RuntimeException("Not yet implemented");
        }
    }
}
