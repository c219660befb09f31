package app.ui2;

import Qb.l_2;

import Rb.g_2;
import Rb.m_2;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Mutable holder for the date picker's start date, optional range and optional listener. The range
 * bounds are nullable, and the picker only applies them when both are set.
 */
public final class DatePickerArgs {

    private LocalDate currentDate;
    private LocalDateTime minDate;
    private LocalDateTime maxDate;
    private l_2 onDateChangedListener;

    public DatePickerArgs(LocalDate currentDate, LocalDateTime minDate, LocalDateTime maxDate, l_2 onDateChangedListener) {
        m_2.f(currentDate, "currentDate");
        this.currentDate = currentDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.onDateChangedListener = onDateChangedListener;
    }

    public final LocalDate getCurrentDate() { return this.currentDate; }

    public final LocalDateTime getMaxDate() { return this.maxDate; }

    public final LocalDateTime getMinDate() { return this.minDate; }

    public final l_2 getOnDateChangedListener() { return this.onDateChangedListener; }

    public final void setCurrentDate(LocalDate localDate) { m_2.f(localDate, "<set-?>"); this.currentDate = localDate; }

    /**
     * Two instances are equal only if all four fields match, including the listener instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DatePickerArgs)) {
            return false;
        }
        DatePickerArgs that = (DatePickerArgs) obj;
        if (!m_2.a(this.currentDate, that.currentDate)) {
            return false;
        }
        if (!m_2.a(this.minDate, that.minDate)) {
            return false;
        }
        if (!m_2.a(this.maxDate, that.maxDate)) {
            return false;
        }
        if (!m_2.a(this.onDateChangedListener, that.onDateChangedListener)) {
            return false;
        }
        return true;
    }

    public final void setMaxDate(LocalDateTime localDateTime) { this.maxDate = localDateTime; }

    public final void setMinDate(LocalDateTime localDateTime) { this.minDate = localDateTime; }

    public final void setOnDateChangedListener(l_2 function1) { this.onDateChangedListener = function1; }

    /**
     * The usual 31-multiplier combination. A null bound or listener adds 0, so a null min and a
     * null max hash alike.
     */
    public int hashCode() {
        int result = this.currentDate.hashCode();
        LocalDateTime localDateTime = this.minDate;
        int i = 0;
        // (currentDate * 31 + minDate) * 31, ready for maxDate to be added.
        int result2 = ((result * 31) + (localDateTime == null ? 0 : localDateTime.hashCode())) * 31;
        LocalDateTime localDateTime2 = this.maxDate;
        int result3 = (result2 + (localDateTime2 == null ? 0 : localDateTime2.hashCode())) * 31;
        l_2 function1 = this.onDateChangedListener;
        if (function1 != null) {
            i = function1.hashCode();
        }
        return result3 + i;
    }

    public String toString() { return "DatePickerDialogArgs(currentDate=" + this.currentDate + ", dateMin=" + this.minDate + ", dateMax=" + this.maxDate + ", onDateChangedListener=" + this.onDateChangedListener + ')'; }

    // Each set bit of i replaces the matching argument with its default value.
    public DatePickerArgs(LocalDate localDate, LocalDateTime localDateTime, LocalDateTime localDateTime2, l_2 function1, int i, g_2 defaultConstructorMarker) {
        // A mask of 15 sets all four bits, giving today's date, no range and no listener.
        this((i & 1) != 0 ? LocalDate.now() : localDate, (i & 2) != 0 ? (LocalDateTime) null : localDateTime, (i & 4) != 0 ? (LocalDateTime) null : localDateTime2, (i & 8) != 0 ? (l_2) null : function1);
    }
}
