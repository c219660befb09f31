package com.jalvazo.platform.sky.model.firmware

import androidx.annotation.Keep

/**
 * This object represents a system firmware information.
 *
 * @property name Firmware name.
 * @property version Firmware version.
 * @property description Firmware description.
 * @property product Firmware product.
 * @property size Firmware size in bytes.
 * @property binaryLocation Firmware binary location.
 */
@Keep
data class Firmware(
    var name: String,
    var version: String,
    var description: String?,
    var product: String,
    var size: Long?,
    var binaryLocation: FirmwareLocation?
) {

    /**
     * Current firmware is local, which means it is stored in the assets folder.
     *
     * @return True if local.
     */
    fun isLocal(): Boolean = binaryLocation is FirmwareLocation.AssetsFolder

    /**
     * Current firmware is valid.
     *
     * @return True if valid.
     */
    fun isValid(): Boolean = binaryLocation != null

    /**
     * Get firmware size in MB.
     *
     * @return Firmware size in MB.
     */
    fun sizeInMb(): Double = (size ?: 0L) / (1024.0 * 1024.0)
}
