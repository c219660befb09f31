/*
 * Distinguishes remote and local firmware upgrades, with UNKNOWN as a third value.
 */
package com.jalvazo.platform.sky.model.firmware;

public enum FirmwareUpgradeType {
    UNKNOWN, REMOTE, LOCAL
}
