/*
 * Hook the home-tab base fragment calls once on attach to inject itself.
 */
package app.market.featured;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabFragment;

public interface HomeTabEntryPoint {
   void injectHomeTab(AppStoreHomeTabFragment fragment);
}
