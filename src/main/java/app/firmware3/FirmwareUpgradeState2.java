/*
 * Contract for one firmware-upgrade state: enter, exit, start and stop hooks plus status-change
 * and error handlers.
 */
package app.firmware3;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;

public interface FirmwareUpgradeState2 {
    void onStatusChanged(FirmwareUpgradeStatus status);

    void onExit();

    void onEnter();

    void start();

    void onError(Exception exception);

    void stop();
}
