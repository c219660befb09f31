/*
 * Assigns the assisted factory to the fragment's public viewModelAssistedFactory field. It does no
 * validation, so a null argument stays null.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

public abstract class SetupWifiErrorFragmentInjector {
    public static void injectSetupWifiErrorFragment(SetupWifiErrorFragment setupWifiErrorFragment, SetupWifiErrorViewModel.AssistedFactory assistedFactory) {
        setupWifiErrorFragment.viewModelAssistedFactory = assistedFactory;
    }
}
