/*
 * Sets the view-model assisted factory on the activity, which must happen before the activity
 * first reads its view model.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report;

/**
 * Injects the [viewModelAssistedFactory] into [activity]
 */

public abstract class ViewModelFactoryInjector {
    public static void injectViewModelAssistedFactory(
            final ClockFaceReportActivity activity,
            final ClockFaceReportViewModel.AssistedFactory viewModelAssistedFactory) {
        activity.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
