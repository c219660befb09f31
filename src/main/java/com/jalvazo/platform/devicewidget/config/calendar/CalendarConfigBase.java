/*
 * An abstract base class with no members or behavior.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

public abstract class CalendarConfigBase {
}
