/*
 * Static setters that write injected dependencies directly into ScheduleFragment's package-visible
 * fields, one field per method, with no null checks.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import app.di5.ScreenDeviceFactory;

public abstract class ScheduleFragmentInjector {

  public static void setDeviceInfoApiDataSourceProvider(ScheduleFragment fragment, ScreenDeviceFactory factory) {
    fragment.deviceInfoApiDataSourceProvider = factory;
  }

  public static void setViewModelAssistedFactory(
      ScheduleFragment fragment, ScheduleViewModel.ScheduleViewModelAssistedFactory assistedFactory) {
    fragment.viewModelAssistedFactory = assistedFactory;
  }
}
