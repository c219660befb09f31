package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

/**
 * Sets the members of a ScreenSaverSettingsFragment; the DI component calls it.
 */
public final class ScreenSaverSettingsFragmentInjector {
    private ScreenSaverSettingsFragmentInjector() {
    }

    public static void injectViewModelFactory(ScreenSaverSettingsFragment instance, ScreenSaverSettingsViewModel.ViewModelAssistedFactory viewModelFactory) {
        instance.setViewModelFactory(viewModelFactory);
    }
}
