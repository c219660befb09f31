package com.jalvazo.platform.sky.ui.device.apps_tab.market.home;

/**
 * Field injection of AppStoreHomeTabFragment, called by the generated component.
 */
public final class AppStoreHomeTabFragmentInjector {
    private AppStoreHomeTabFragmentInjector() {
    }

    public static void injectViewModelFactory(AppStoreHomeTabFragment instance, AppStoreHomeTabViewModel.AssistedFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
