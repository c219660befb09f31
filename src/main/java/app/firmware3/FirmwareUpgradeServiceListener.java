/*
 * Callback fired with the firmware-upgrade service once it is attached.
 */
package app.firmware3;

import com.jalvazo.platform.sky.services.firmware_upgrade.FirmwareUpgradeService;

public interface FirmwareUpgradeServiceListener {
    void onServiceAttached(FirmwareUpgradeService service);
}
