package com.jalvazo.platform.sky.model.firmware

import androidx.annotation.Keep

/**
 * The status of the firmware upgrade process.
 *
 * @property state Current state of the upgrade process.
 * @property progress Progress of the upgrade process.
 * @property error Current upgrade error.
 * @property lastError Latest upgrade error.
 */
@Keep
data class FirmwareUpgradeStatus(
    val state: FirmwareUpgradeState,
    val progress: Int?,
    val error: FirmwareUpgradeError?,
    val lastError: FirmwareUpgradeError?
)
