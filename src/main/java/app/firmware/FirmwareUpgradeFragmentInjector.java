/*
 * Member-injection entry that fills a FirmwareUpgradeFragment's injected fields.
 */
package app.firmware;

import com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeFragment;

public interface FirmwareUpgradeFragmentInjector {
    void inject(FirmwareUpgradeFragment firmwareUpgradeFragment);
}
