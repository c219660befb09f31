/*
 * Pairs the auto-update flag with an optional Date for automatic upgrade.
 */
package com.jalvazo.platform.sky.model.info

import java.util.Date

data class FirmwareUpgradeConfig(
    val isAutoUpdateEnabled: Boolean,
    val timeOfAutoUpgrade: Date?,
)
