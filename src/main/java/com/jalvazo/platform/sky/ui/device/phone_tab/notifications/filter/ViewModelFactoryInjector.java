/*
 * Assigns an assisted factory to a LanvoVelFragment by writing its viewModelAssistedFactory field
 * directly.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter;

public abstract class ViewModelFactoryInjector {
    public static void inject(LanvoVelFragment injectedFragment, LanvoVelViewModel.AssistedFactory assistedFactory){
        injectedFragment.viewModelAssistedFactory = assistedFactory;
    }
}
