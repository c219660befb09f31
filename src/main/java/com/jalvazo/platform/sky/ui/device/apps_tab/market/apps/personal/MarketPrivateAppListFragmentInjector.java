/*
 * Sets the fragment's public viewModelFactory field from outside; it must run before onCreateView,
 * which reads that field to build the view model.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal;

/**
 * Field injection of MarketPrivateAppListFragment, called by the generated component.
 */
public final class MarketPrivateAppListFragmentInjector {
    private MarketPrivateAppListFragmentInjector() {
    }

    public static void injectViewModelFactory(MarketPrivateAppListFragment instance, MarketPrivateAppListViewModel.AssistedFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
