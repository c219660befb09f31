/*
 * Declares a single hook that is handed a GCLoginPreferenceActivity to act on.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

public interface GCLoginInjector {
    void doInject(GCLoginPreferenceActivity activity);
}
