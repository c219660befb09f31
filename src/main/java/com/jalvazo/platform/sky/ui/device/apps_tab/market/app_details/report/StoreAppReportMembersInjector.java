/*
 * Sets the activity's assisted view-model factory field during injection.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report;

public abstract class StoreAppReportMembersInjector {
  public static void injectViewModelAssistedFactory(StoreAppReportActivity activity,
      StoreAppReportViewModel.AssistedFactory factory) {
    activity.viewModelAssistedFactory = factory;
  }
}
