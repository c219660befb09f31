/*
 * Assigns the analytics tracker directly to the AppDetailsActivity's package-visible field, with
 * no null check.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import app.analytics.AnalyticsTracker;

public abstract class AppDetailsActivityFieldInjector {
    public static void injectAnalytics(AppDetailsActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
