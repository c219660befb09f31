/*
 * Declares one callback that delivers activity preference data from ActivityWidgetPreference.
 */
package com.jalvazo.platform.devicewidget.config.general;

import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

public interface ActivityPreferenceCallback {
    void onActivityData (ActivityWidgetPreference.ActivityPreferenceData data);
}
