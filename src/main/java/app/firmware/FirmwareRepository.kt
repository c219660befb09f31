package app.firmware

import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.device.Product

/**
 * The firmware catalogue: whether a device of a product, running a firmware version, must be
 * upgraded before the app works with it.
 */
interface FirmwareRepository {
    fun isUpgradeRequired(product: Product, version: Version): Boolean

    fun isSupported(product: Product, version: Version): Boolean = !isUpgradeRequired(product, version)
}
