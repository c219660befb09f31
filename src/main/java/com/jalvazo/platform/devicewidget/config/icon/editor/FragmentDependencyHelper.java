/*
 * Writes the given AnalyticsTracker straight into the fragment's analyticsTracker field, replacing
 * any earlier value.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import app.analytics.AnalyticsTracker;

public abstract class FragmentDependencyHelper {
    public static void setDependency(IconEditorFragment fragment, AnalyticsTracker tracker) {
        fragment.analyticsTracker = tracker;
    }
}
