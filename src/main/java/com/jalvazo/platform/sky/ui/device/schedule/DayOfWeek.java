/*
 * Maps the seven weekdays to the numbers 0 through 6, starting at Monday. The companion turns a
 * number back into its day with a range check followed by a search over values().
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DayOfWeek {

  Monday(0),
  Tuesday(1),
  Wednesday(2),
  Thursday(3),
  Friday(4),
  Saturday(5),
  Sunday(6);

  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
  private final int dayNumber;

  private DayOfWeek(int dayNumber) {
    this.dayNumber = dayNumber;
  }

  public static DayOfWeek fromDayNumber(int dayNumber) {
    return Companion.fromDayNumber(dayNumber);
  }

  public final int getDayNumber() {
    return this.dayNumber;
  }

  public static final class Companion {

    private Companion() {

    }

    public final DayOfWeek fromDayNumber(int dayNumber) {
      // Any number outside 0..6 throws IllegalArgumentException, so fromDayNumber(7) fails while
      // fromDayNumber(6) returns Sunday.
      if (dayNumber < 0 || dayNumber >= 7) {
        throw new IllegalArgumentException("Unknown day of week number: " + dayNumber);
      } else {
        // The search matches on dayNumber rather than on ordinal. Here the two agree, so 2 yields
        // Wednesday.
        DayOfWeek[] days = values();
        int length = days.length;
        DayOfWeek result = null;

        int index = 0;
        while (index < length) {
          DayOfWeek day = days[index];
          if (day.getDayNumber() == dayNumber) {
            result = day;
            break;
          }

          ++index;
        }

        if (result == null) {
          result = Monday;
        }

        return result;
      }
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
