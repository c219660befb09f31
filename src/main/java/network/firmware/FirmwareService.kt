package network.firmware

import com.jalvazo.platform.sky.model.firmware.Firmware

/**
 * Provides firmware info for a product and version.
 */
interface FirmwareService {
    suspend fun fetchFirmwareInfo(productVariant: String, currentVersion: String): Firmware
}
