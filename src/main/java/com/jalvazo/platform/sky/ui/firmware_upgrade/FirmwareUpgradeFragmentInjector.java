package com.jalvazo.platform.sky.ui.firmware_upgrade;

/**
 * Sets the members of a FirmwareUpgradeFragment; the DI component calls it.
 */
public final class FirmwareUpgradeFragmentInjector {
    private FirmwareUpgradeFragmentInjector() {
    }

    public static void injectViewModelFactory(FirmwareUpgradeFragment instance, FirmwareUpgradeViewModel.AssistedFactory viewModelFactory) {
        instance.setViewModelFactory(viewModelFactory);
    }
}
