package com.jalvazo.platform.sky.ui.settings;

import kotlin.jvm.internal.Intrinsics;

import preferences.AppPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;

import com.jalvazo.platform.sky.model.analytics.AppEvent;

/**
 * Holds the log toggle state. The LiveData starts from the stored preference, which is read once
 * at construction.
 */
public final class AppSettingsViewModel extends ViewModel {

    private final AppPreferences appPreferences;
    private final AnalyticsTracker analytics;

    private final MutableLiveData logsEnabled;

    public AppSettingsViewModel(AppPreferences appPreferences, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.appPreferences = appPreferences;
        this.analytics = analytics;
        this.logsEnabled = new MutableLiveData(appPreferences.isLogsEnabled());
    }

    public final LiveData getLogsEnabled() {
        return logsEnabled;
    }

    /**
     * Persists the value first, then updates the observed value, then logs an enable or disable
     * event that matches the new value.
     */
    public final void setLogsEnabled(boolean enable) {
        appPreferences.setLogsEnabled(enable);
        logsEnabled.postValue(enable);
        analytics.logEvent(enable ? AppEvent.AppLogsEnable.INSTANCE : AppEvent.AppLogsDisable.INSTANCE);
    }
}
