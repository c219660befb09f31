/*
 * Stores the assisted factory in the fragment's field, which must happen before the fragment first
 * builds its view model.
 */
package com.jalvazo.platform.sky.ui.device.consent;

public abstract class ShareAnalyticsConsentInjector {
    public static void injectViewModelAssistedFactory(ShareAnalyticsConsentFragment instance,
            DeviceConsentViewModel.AssistedFactory viewModelAssistedFactory) {
        instance.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
