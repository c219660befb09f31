/*
 * Each static method writes one dependency into the matching package-visible field of the given
 * AppDetailsFragment. There is no null check, so the field holds whatever reference was passed.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import app.market2.SearchHistoryRepository;

import app.account.AccountRepository;

import app.di5.ScannerDeviceFactory;
import app.di5.SensorDeviceFactory;
import app.di5.WidgetDeviceFactory;

public abstract class AppDetailsFragmentFieldInjector {
    public static void injectCloudUserRepo(AppDetailsFragment instance, AccountRepository cloudUserRepo) {
        instance.cloudUserRepo = cloudUserRepo;
    }

    /**
     * The WidgetDeviceFactory goes into the field named elraViaRepoProvider; match by parameter
     * type when wiring, because field names and types follow no single pattern.
     */
    public static void injectElraViaRepoProvider(AppDetailsFragment instance, WidgetDeviceFactory elraViaRepoProvider) {
        instance.elraViaRepoProvider = elraViaRepoProvider;
    }

    public static void injectDeviceRepoProvider(AppDetailsFragment instance, SensorDeviceFactory deviceRepoProvider) {
        instance.deviceRepoProvider = deviceRepoProvider;
    }

    public static void injectScreenLayoutsRepoProvider(AppDetailsFragment instance, ScannerDeviceFactory screenLayoutsRepoProvider) {
        instance.screenLayoutsRepoProvider = screenLayoutsRepoProvider;
    }

    public static void injectSearchHistoryRepo(AppDetailsFragment instance, SearchHistoryRepository searchHistoryRepo) {
        instance.searchHistoryRepo = searchHistoryRepo;
    }

    /**
     * Stores the view model's factory rather than a view model.
     */
    public static void injectViewModelAssistedFactory(AppDetailsFragment instance, AppDetailsViewModel.AssistedFactory viewModelAssistedFactory) {
        instance.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
