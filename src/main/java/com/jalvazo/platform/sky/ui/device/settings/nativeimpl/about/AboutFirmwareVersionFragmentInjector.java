/*
 * Lets the injector set the fragment's assisted view model factory, which is read when the view
 * model is first created.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

public abstract class AboutFirmwareVersionFragmentInjector {
    public static void injectViewModelFactory(AboutFirmwareVersionFragment fragment, AboutSettingsViewModel.AssistedFactory viewModelFactory) {
        fragment.viewModelAssistedFactory = viewModelFactory;
    }
}
