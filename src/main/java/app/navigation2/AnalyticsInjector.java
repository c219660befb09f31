/*
 * Sets the analytics field on a NavigationActivity; getAnalytics throws until this has run.
 */
package app.navigation2;

import app.analytics.AnalyticsTracker;

public abstract class AnalyticsInjector {
    public static void injectAnalytics(NavigationActivity navigationActivity, AnalyticsTracker analyticsTracker) {
        navigationActivity.analytics = analyticsTracker;
    }
}
