/*
 * Sets the fragment's view model assisted factory field directly, so injection code can fill it
 * from outside the fragment class.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device;

public abstract class ElraViaFragmentTabInjector {

    public static void injectTab(final ElraViaFragment fragment,
            final com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaViewModel.AssistedFactory viewModelAssistedFactory) {
        fragment.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
