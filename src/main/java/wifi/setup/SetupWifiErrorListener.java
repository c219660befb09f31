/*
 * Single-method callback through which a SetupWifiErrorFragment is handed to its implementer.
 */
package wifi.setup;

import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorFragment;

import org.jetbrains.annotations.NotNull;

public interface SetupWifiErrorListener {
    void attachErrorView(@NotNull SetupWifiErrorFragment setupWifiErrorFragment);
}
