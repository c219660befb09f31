/*
 * Single-method callback through which a WifiSetupChooseNetworkFragment is handed to its
 * implementer.
 */
package wifi.setup;

import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.WifiSetupChooseNetworkFragment;

import org.jetbrains.annotations.NotNull;

public interface WifiSetupChooseNetworkListener {
    void attachFragment(@NotNull WifiSetupChooseNetworkFragment wifiSetupChooseNetworkFragment);
}
