package com.jalvazo.platform.devicewidget.config.calendar;

/**
 * Listed among the activity component's injectors for the calendar sign-in; the calendar login
 * fragment has no injected members, so it declares nothing.
 */
public interface GCOAuthFragmentInjector {
}
