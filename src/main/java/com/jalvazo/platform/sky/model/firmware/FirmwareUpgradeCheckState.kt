package com.jalvazo.platform.sky.model.firmware

import androidx.annotation.Keep

import com.jalvazo.platform.sky.model.Version

import java.util.Date

/**
 * Firmware upgrade check state.
 *
 * @property isChecking Firmware upgrade check state is in progress.
 * @property lastCheckDate Last firmware upgrade check date.
 * @property firmwareVersion Latest firmware version found.
 * @property firmwareDownloadUrl Firmware download link.
 */
@Keep
data class FirmwareUpgradeCheckState(
    val isChecking: Boolean,
    val lastCheckDate: Date,
    val firmwareVersion: Version?,
    val firmwareDownloadUrl: String?
)
