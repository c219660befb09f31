/*
 * Stores the given assisted view-model factory in the fragment's public field, which its
 * view-model factory producer later reads.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

public abstract class FragmentInjector {
    public static void injectViewModelFactory(TroubleshootingFragment instance,TroubleshootingViewModel.AssistedFactory factory) {
        instance.viewModelAssistedFactory = factory;
    }
}
