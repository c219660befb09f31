package com.jalvazo.platform.sky.ui.firmware_upgrade.choose_device;

/**
 * Implemented by the fragment component; ChooseDeviceFragmentBase calls it once to inject the fragment.
 */
public interface DevicesInRecoveryFragmentInjector {
    void inject(DevicesInRecoveryFragment fragment);
}
