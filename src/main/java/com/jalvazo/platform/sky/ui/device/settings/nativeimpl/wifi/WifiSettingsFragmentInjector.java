/*
 * Writes the assisted view model factory into a Wi-Fi settings fragment's field, which the
 * fragment's lazy view model factory later reads.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi;

@SuppressWarnings("unused")
public abstract class WifiSettingsFragmentInjector {

    public static void injectViewModelAssistedFactory(
        WifiSettingsFragment instance,
        WifiSettingsViewModel.AssistedFactory viewModelAssistedFactory
    ) {
        instance.viewModelAssistedFactory = viewModelAssistedFactory;
    }

}
