/*
 * Static setters that assign injected services straight into an App's fields, one field per
 * method, with no checks; callers decide when and in what order they run.
 */
package app.base2;

import com.jalvazo.platform.App;
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager;

import app.analytics.AnalyticsTracker;
import messaging.Messaging;
import app.preferences.AppPreferences;
import app.review.AppReviewController;

public abstract class AppFieldInjector {

    /**
     * Each assignment reaches across packages into App, so these fields must be public, and a null
     * argument is stored as-is.
     */
    public static void injectAnalytics(App app, AnalyticsTracker analytics) {
        app.analytics = analytics;
    }

    public static void injectAppPreferences(App app, AppPreferences appPreferences) {
        app.appPreferences = appPreferences;
    }

    public static void injectAppReviewManager(App app, AppReviewController appReviewManager) {
        app.appReviewManager = appReviewManager;
    }

    public static void injectMessaging(App app, Messaging messaging) {
        app.messaging = messaging;
    }

    public static void injectNotificationsManager(App app, NotificationsManager notificationsManager) {
        app.notificationsManager = notificationsManager;
    }
}
