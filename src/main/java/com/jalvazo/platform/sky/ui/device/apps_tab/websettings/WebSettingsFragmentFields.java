/*
 * Each static method stores one dependency into the matching field of the given
 * WebSettingsFragment, so those fields cannot be private. The methods only assign, with no null
 * checks and no required order. Each can be called alone, a null argument leaves that field null,
 * and calling one twice overwrites the earlier value.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings;

import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import app.device.repository.DeviceListRepository;
import app.di5.LayoutFactory;

public abstract class WebSettingsFragmentFields {
  public static void injectAppInfoProvider(WebSettingsFragment instance, AnalyticsTracker appInfoProvider) {
    instance.appInfoProvider = appInfoProvider;
  }

  public static void injectCloudUserRepository(WebSettingsFragment instance,
      AccountRepository cloudUserRepository) {
    instance.cloudUserRepository = cloudUserRepository;
  }

  public static void injectDeviceRepository(WebSettingsFragment instance,
      DeviceListRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectViewModelAssistedFactory(WebSettingsFragment instance,
      WebSettingsViewModel.AssistedFactory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }

  public static void injectWebSettingsJsBridgeProvider(WebSettingsFragment instance,
      LayoutFactory webSettingsJsBridgeProvider) {
    instance.webSettingsJsBridgeProvider = webSettingsJsBridgeProvider;
  }
}
