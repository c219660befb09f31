package app.firmware

import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.device.Product

/**
 * What the app knows of each product's firmware: whether a display's version is one the app works
 * with, or must be upgraded first.
 */
interface FirmwareRepository {
    fun isSupported(product: Product, version: Version): Boolean

    fun isUpgradeRequired(product: Product, version: Version): Boolean
}
