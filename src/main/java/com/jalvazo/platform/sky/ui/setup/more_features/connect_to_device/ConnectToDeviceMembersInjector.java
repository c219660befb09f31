/*
 * Holds a static setter that writes the given assisted view model factory into a
 * ConnectToDeviceFragment's viewModelAssistedFactory field.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device;

public abstract class ConnectToDeviceMembersInjector {

    public static void injectFactory(ConnectToDeviceFragment instance,
        ConnectToDeviceViewModel.AssistedFactory assistedFactory) {
        instance.viewModelAssistedFactory = assistedFactory;
    }
}
