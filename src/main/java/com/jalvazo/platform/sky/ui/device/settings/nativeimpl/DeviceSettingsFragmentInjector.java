package com.jalvazo.platform.sky.ui.device.settings.nativeimpl;

/**
 * Injector class that injects dependencies for a DeviceSettingsFragment.
 */
public abstract class DeviceSettingsFragmentInjector {

    /**
     * Injects the view model factory into the specified fragment.
     *
     * @param fragment fragment into which to inject
     */
    public static void injectViewModelFactory(DeviceSettingsFragment fragment,
                                              DeviceSettingsViewModel.ViewModelAssistedFactory viewModelFactory) {
        // Plain field write that must happen before the fragment first creates its view model. A
        // second call replaces the factory.
        fragment.viewModelAssistedFactory = viewModelFactory;
    }
}
