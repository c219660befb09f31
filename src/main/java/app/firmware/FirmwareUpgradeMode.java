/*
 * Lists three firmware upgrade modes: recovery, local and cloud.
 */
package app.firmware;

public enum FirmwareUpgradeMode {
    RECOVERY,
    LOCAL_UPGRADE,
    CLOUD_UPGRADE
}
