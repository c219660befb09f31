/*
 * Member-injection entry that fills a FirmwareUpgradeActivity's injected fields.
 */
package app.firmware;

import com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeActivity;

public interface FirmwareUpgradeActivityInjector {
    void inject(FirmwareUpgradeActivity firmwareUpgradeActivity);
}
