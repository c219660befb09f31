/*
 * Static setters that store an injected analytics tracker and a view-model assisted factory into a
 * SyviMexFragment's fields. Each writes one field directly and does no null check.
 */
package com.jalvazo.platform.sky.ui.shape_catalog;

import app.analytics.AnalyticsTracker;

public abstract class SyviMexFragmentMembers {
    public static void injectAnalytics(SyviMexFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

    public static void injectViewModelAssistedFactory(SyviMexFragment instance, SyviMexViewModel.SyviMexViewModelAssistedFactory syviMexViewModelAssistedFactory) {
        instance.viewModelAssistedFactory = syviMexViewModelAssistedFactory;
    }
}
