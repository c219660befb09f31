/*
 * Writes the assisted view model factory straight into a text settings fragment's field, so the
 * fragment receives it without any constructor argument.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text;

@SuppressWarnings("unused")
public abstract class TextSettingsFragmentInjector {

    public static void injectViewModelAssistedFactory(
        TextSettingsFragment instance,
        TextSettingsViewModel.ViewModelAssistedFactory viewModelAssistedFactory
    ) {
        instance.viewModelAssistedFactory = viewModelAssistedFactory;
    }

}
