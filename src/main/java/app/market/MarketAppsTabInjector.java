/*
 * Member-injection entry that fills a MarketAppsTabFragment's injected fields.
 */
package app.market;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.MarketAppsTabFragment;

public interface MarketAppsTabInjector {
    void inject(MarketAppsTabFragment marketAppsTabFragment);
}
