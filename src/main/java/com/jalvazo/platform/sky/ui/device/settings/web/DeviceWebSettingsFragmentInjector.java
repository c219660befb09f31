/*
 * Static setters that store injected dependencies on a DeviceWebSettingsFragment: the assisted
 * factory for its view model, and a LayoutFactory that lands in the fragment's jsBridgeProvider
 * field.
 */
package com.jalvazo.platform.sky.ui.device.settings.web;

import app.di5.LayoutFactory;

public abstract class DeviceWebSettingsFragmentInjector {
    public static void injectViewModelFactory(DeviceWebSettingsFragment deviceWebSettingsFragment, DeviceWebSettingsViewModel.AssistedFactory deviceWebSettingsViewModelFactory) {
        deviceWebSettingsFragment.assistedFactory = deviceWebSettingsViewModelFactory;
    }

    /**
     * Sets only the jsBridgeProvider field.
     */
    public static void injectSettingsStore(DeviceWebSettingsFragment deviceWebSettingsFragment, LayoutFactory layoutFactory) {
        deviceWebSettingsFragment.jsBridgeProvider = layoutFactory;
    }
}
