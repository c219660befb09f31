/*
 * Static injection helper that writes the analytics tracker straight into a BaseNavHostActivity
 * field.
 */
package app.navigation2;

import app.analytics.AnalyticsTracker;

public abstract class AnalyticsInjector2 {

	public static void setAnalytics(BaseNavHostActivity baseNavHostActivity, AnalyticsTracker analyticsTracker) {
		baseNavHostActivity.analytics = analyticsTracker;
	}

}
