/*
 * Single-method callback through which a ConfiguringJalvaZoFragment is handed to its implementer.
 */
package wifi.setup;

import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoFragment;

import org.jetbrains.annotations.NotNull;

public interface ConfiguringJalvaZoListener {
    void attachConfiguringView(@NotNull ConfiguringJalvaZoFragment configuringJalvaZoFragment);
}
