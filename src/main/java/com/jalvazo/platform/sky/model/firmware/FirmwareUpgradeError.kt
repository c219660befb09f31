package com.jalvazo.platform.sky.model.firmware

import androidx.annotation.Keep

/**
 * The information about an error that occurred while upgrading the firmware.
 *
 * @property code The error code.
 * @property message The error message.
 */
@Keep
data class FirmwareUpgradeError(
    val code: Int,
    val message: String
)
