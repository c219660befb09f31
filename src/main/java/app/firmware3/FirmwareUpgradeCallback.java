/*
 * Receiver for firmware-upgrade outcomes: subclasses handle an upgrade error and each change to
 * the next upgrade action.
 */
package app.firmware3;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeError;
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction;

public abstract class FirmwareUpgradeCallback {
    public abstract void onUpgradeError(FirmwareUpgradeError error);

    public abstract void onStateChanged(UpgradeAction action);
}
