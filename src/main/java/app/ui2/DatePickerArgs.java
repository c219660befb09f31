/*
 * Mutable holder of what a date picker shows: a starting date, optional lower and upper bounds,
 * and an optional callback for the chosen date. The start date can never be null, because both the
 * constructor and its setter check it, while the bounds and the callback may be null. The second
 * constructor takes a bit mask that picks which arguments fall back to today or null, and
 * DatePickerFragment's builder then fills the object through the setters. equals and hashCode
 * cover all four fields, so the callback object's identity is part of equality.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class DatePickerArgs {

    private LocalDate currentDate;
    private LocalDateTime minDate;
    private LocalDateTime maxDate;
    private Function1 onDateChangedListener;

    /**
     * Only currentDate is checked for null; a null bound or listener is kept and later read as
     * "not set".
     */
    public DatePickerArgs(LocalDate currentDate, LocalDateTime minDate, LocalDateTime maxDate, Function1 onDateChangedListener) {
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        this.currentDate = currentDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.onDateChangedListener = onDateChangedListener;
    }

    public final LocalDate getCurrentDate() { return this.currentDate; }

    public final LocalDateTime getMaxDate() { return this.maxDate; }

    public final LocalDateTime getMinDate() { return this.minDate; }

    public final Function1 getOnDateChangedListener() { return this.onDateChangedListener; }

    public final void setCurrentDate(LocalDate localDate) { Intrinsics.checkNotNullParameter(localDate, "<set-?>"); this.currentDate = localDate; }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DatePickerArgs)) {
            return false;
        }
        DatePickerArgs that = (DatePickerArgs) obj;
        if (!Intrinsics.areEqual(this.currentDate, that.currentDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minDate, that.minDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxDate, that.maxDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onDateChangedListener, that.onDateChangedListener)) {
            return false;
        }
        return true;
    }

    public final void setMaxDate(LocalDateTime localDateTime) { this.maxDate = localDateTime; }

    public final void setMinDate(LocalDateTime localDateTime) { this.minDate = localDateTime; }

    public final void setOnDateChangedListener(Function1 function1) { this.onDateChangedListener = function1; }

    public int hashCode() {
        int result = this.currentDate.hashCode();
        LocalDateTime localDateTime = this.minDate;
        int i = 0;
        // Fields fold in with the usual multiply-by-31 scheme, a null field counting as 0: with
        // only currentDate set, hashing to h, the result is ((h*31)*31)*31 = h*29791.
        int result2 = ((result * 31) + (localDateTime == null ? 0 : localDateTime.hashCode())) * 31;
        LocalDateTime localDateTime2 = this.maxDate;
        int result3 = (result2 + (localDateTime2 == null ? 0 : localDateTime2.hashCode())) * 31;
        Function1 function1 = this.onDateChangedListener;
        if (function1 != null) {
            i = function1.hashCode();
        }
        return result3 + i;
    }

    /**
     * The text labels the class DatePickerDialogArgs and the bounds dateMin and dateMax, not by
     * the field names.
     */
    public String toString() { return "DatePickerDialogArgs(currentDate=" + this.currentDate + ", dateMin=" + this.minDate + ", dateMax=" + this.maxDate + ", onDateChangedListener=" + this.onDateChangedListener + ')'; }

    // Each set bit of i replaces the matching argument with its default value.
    public DatePickerArgs(LocalDate localDate, LocalDateTime localDateTime, LocalDateTime localDateTime2, Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 15 is 1|2|4|8, so every argument is replaced: today's date, null bounds and a null
        // listener, which is the state DatePickerFragment starts from.
        this((i & 1) != 0 ? LocalDate.now() : localDate, (i & 2) != 0 ? (LocalDateTime) null : localDateTime, (i & 4) != 0 ? (LocalDateTime) null : localDateTime2, (i & 8) != 0 ? (Function1) null : function1);
    }
}
