/*
 * Static setters that hand collaborators to a WifiSetupChooseNetworkFragment by writing its
 * analytics, networkMonitor and setupApiDataSourceProvider fields. Each one just assigns one
 * field, so it must run before the fragment reads that field.
 */
package wifi.setup;

import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.WifiSetupChooseNetworkFragment;

import app.analytics.AnalyticsTracker;
import app.di5.ProfileFactory;
import app.integration.host.IntegrationScreenHost;

public abstract class FragmentInjector   {

    public static void injectPresenter(WifiSetupChooseNetworkFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

   public static void injectNavigator(WifiSetupChooseNetworkFragment instance, IntegrationScreenHost wifiSetupScreen) {
       instance.networkMonitor = wifiSetupScreen;
  }

    public static void injectRouter(WifiSetupChooseNetworkFragment instance, ProfileFactory wifiSetupContract1) {
        instance.setupApiDataSourceProvider = wifiSetupContract1;
    }
}
