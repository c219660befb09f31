/*
 * Contract for one Wi-Fi setup step: start, stop and enter hooks, plus address and status events.
 */
package wifi.setup;

import com.jalvazo.platform.sky.ui.setup.model.SetupStatus;

import org.jetbrains.annotations.NotNull;

public interface SetupState {

    void start();

    void stop();

    void onAddressReceived(@NotNull String str);

    void onEnter();

    void onStatusChanged(@NotNull SetupStatus setupStatus);

}
