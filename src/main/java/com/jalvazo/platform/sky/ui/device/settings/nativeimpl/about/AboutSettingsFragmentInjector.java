/*
 * Lets the injector store an assisted view model factory in the fragment's
 * viewModelAssistedFactory field.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

public abstract class AboutSettingsFragmentInjector {
    public static void injectViewModelFactory(AboutSettingsFragment fragment, AboutSettingsViewModel.AssistedFactory viewModelFactory) {
        fragment.viewModelAssistedFactory = viewModelFactory;
    }
}
