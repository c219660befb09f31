/*
 * Injection entry point that HiltFragmentBase calls once to fill a MarketPrivateAppListFragment's
 * dependencies.
 */
package app.nordenix;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListFragment;

public interface AppListFragmentInjector {
    void injectAppListFragment(MarketPrivateAppListFragment marketPrivateAppListFragment);
}
