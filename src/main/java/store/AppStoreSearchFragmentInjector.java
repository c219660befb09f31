/*
 * Injection entry point that takes an AppStoreSearchFragment and fills in its dependencies.
 */
package store;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchFragment;

public interface AppStoreSearchFragmentInjector {
    void injectAppStoreSearchFragment(AppStoreSearchFragment fragment);
}
