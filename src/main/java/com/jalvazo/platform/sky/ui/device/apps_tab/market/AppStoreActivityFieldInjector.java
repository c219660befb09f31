/*
 * Each static method writes one dependency into the matching package-visible field of the given
 * AppStoreActivity. There is no null check and no copy, so the field holds exactly the reference
 * passed, and a later call for the same field overwrites it.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market;

import app.analytics.AnalyticsTracker;

import app.di5.ScannerDeviceFactory;
import app.di5.SensorDeviceFactory;
import app.di5.WidgetDeviceFactory;

import app.market2.SearchHistoryRepository;

public abstract class AppStoreActivityFieldInjector {
    /**
     * The WidgetDeviceFactory lands in the field named elraViaRepoProvider; field names and
     * parameter types do not follow one pattern, so match fields by type when wiring.
     */
    public static void injectElraViaRepoProvider(AppStoreActivity instance, WidgetDeviceFactory elraViaRepoProvider) {
        instance.elraViaRepoProvider = elraViaRepoProvider;
    }

    public static void injectDeviceRepoProvider(AppStoreActivity instance, SensorDeviceFactory deviceRepoProvider) {
        instance.deviceRepoProvider = deviceRepoProvider;
    }

    public static void injectScreenLayoutsRepoProvider(AppStoreActivity instance, ScannerDeviceFactory screenLayoutsRepoProvider) {
        instance.screenLayoutsRepoProvider = screenLayoutsRepoProvider;
    }

    public static void injectSearchHistoryRepo(AppStoreActivity instance, SearchHistoryRepository searchHistoryRepo) {
        instance.searchHistoryRepo = searchHistoryRepo;
    }

    /**
     * Stores the view model's factory, not a view model, so the activity decides later when to
     * build it.
     */
    public static void injectViewModelAssistedFactory(AppStoreActivity instance, AppStoreViewModel.AssistedFactory viewModelAssistedFactory) {
        instance.viewModelAssistedFactory = viewModelAssistedFactory;
    }

    public static void injectAnalytics(AppStoreActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
