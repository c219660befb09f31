/*
 * Names the states a firmware upgrade can report; declaration order fixes each constant's
 * ordinal() and compareTo result.
 */
package com.jalvazo.platform.sky.model.firmware;

public enum FirmwareUpgradeState {
    UNKNOWN,
    WAITING_FOR_START,
    STARTING,
    WAITING_FOR_UPLOAD,
    RECEIVING,
    DOWNLOADING,
    VERIFYING,
    READY,
    UPDATING,
    STOPPING,
    SUCCESSFUL,
    FAILED
}
