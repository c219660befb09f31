/*
 * Holds a static setter that stores the given assisted view model factory into a
 * ChooseDeviceFragment's viewModelAssistedFactory field.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.choose_device;

public abstract class ChooseDeviceMembersInjector {

    public static void injectFactory(ChooseDeviceFragment instance,
        WifiSetupChooseDeviceViewModel.AssistedFactory factory) {
        instance.viewModelAssistedFactory = factory;
    }
}
