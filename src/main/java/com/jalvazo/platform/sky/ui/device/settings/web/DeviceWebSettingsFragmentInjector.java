package com.jalvazo.platform.sky.ui.device.settings.web;

import providers.PushJsProvider;

/**
 * Field injection helpers. Each one overwrites its field unconditionally, so the last call wins.
 */
public abstract class DeviceWebSettingsFragmentInjector {
    public static void injectViewModelFactory(DeviceWebSettingsFragment deviceWebSettingsFragment, DeviceWebSettingsViewModel.AssistedFactory deviceWebSettingsViewModelFactory) {
        deviceWebSettingsFragment.viewModelAssistedFactory = deviceWebSettingsViewModelFactory;
    }

    /**
     * Sets only the pushJsProvider field.
     */
    public static void injectSettingsStore(DeviceWebSettingsFragment deviceWebSettingsFragment, PushJsProvider pushJsProvider) {
        deviceWebSettingsFragment.pushJsProvider = pushJsProvider;
    }
}
