/*
 * Application subclass that, when it starts, stores itself in a static field and sets up shared
 * services. It turns analytics opt-out on, enables the review controller and messaging, creates
 * notification categories, configures logging from the stored debug flag and registers a receiver
 * for Wi-Fi supplicant state changes. The service fields are public and stay null until something
 * assigns them. Each getter returns its field or throws, and onCreate reads them only after
 * super.onCreate().
 */
package com.jalvazo.platform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import messaging.Messaging;
import app.preferences.AppPreferences;

import app.analytics.AnalyticsTracker;
import app.base2.InjectedApplicationBase;
import app.review.AppReviewController;
import app.util2.AppLogger;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import network.WifiConnectionReceiver;

import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager;

public final class App extends InjectedApplicationBase {

    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreate to the running instance; volatile makes the assignment visible to other
     * threads.
     */
    private static volatile App instance;
    public AnalyticsTracker analytics;
    public AppPreferences appPreferences;
    public AppReviewController appReviewManager;
    public Messaging messaging;
    public NotificationsManager notificationsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        getAnalytics().setOptOut(true);
        getAppReviewManager().setEnabled(true);

        NotificationsManager notificationsManager2 = getNotificationsManager();
        Context context = this;
        notificationsManager2.initNotificationCategories(context);

        getMessaging().setEnabled(true);

        boolean isDebugMode = getAppPreferences().isDebugMode();
        // The one debug flag feeds both logger parameters, so they are always both on or both off.
        AppLogger.configure(isDebugMode, isDebugMode);

        // The local device API's default host follows the Wi-Fi this receiver watches.
        registerReceiver(WifiConnectionReceiver.getInstance(), new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
    }

    /**
     * Returns the field, or throws Kotlin's UninitializedPropertyAccessException naming
     * "analytics" while it is null; the return null after that call is never reached. The other
     * three field getters follow the same pattern with their own field name.
     */
    public final AnalyticsTracker getAnalytics() {
        AnalyticsTracker analyticsTracker = this.analytics;
        if (analyticsTracker != null) {
            return analyticsTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        return null;
    }

    public final AppPreferences getAppPreferences() {
        AppPreferences appPreferences = this.appPreferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
        return null;
    }

    public final AppReviewController getAppReviewManager() {
        AppReviewController appReviewController = this.appReviewManager;
        if (appReviewController != null) {
            return appReviewController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appReviewManager");
        return null;
    }

    /**
     * Returns AccountVO.emptyKeyStub() on every call; checkExpressionValueIsNotNull throws if that
     * result is null, so callers never receive null.
     */
    public final AccountVO getAccount() {
        AccountVO emptyKeyStub = AccountVO.emptyKeyStub();
        Intrinsics.checkExpressionValueIsNotNull(emptyKeyStub, "emptyKeyStub()");
        return emptyKeyStub;
    }

    public final Messaging getMessaging() {
        Messaging messaging = this.messaging;
        if (messaging != null) {
            return messaging;
        }
        Intrinsics.throwUninitializedPropertyAccessException("messaging");
        return null;
    }

    public final NotificationsManager getNotificationsManager() {
        NotificationsManager notificationsManager2 = this.notificationsManager;
        if (notificationsManager2 != null) {
            return notificationsManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationsManager");
        return null;
    }

    /**
     * Has no members; the public constructor ignores its DefaultConstructorMarker and delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
