package app.firmware

import android.content.Context
import app.util.FirmwareAssets
import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.device.Product

/**
 * The firmware the app carries in its assets (FirmwareAssets) is the lowest a product's devices
 * may run: an older device is upgraded with it first. A product without a bundled image needs no
 * upgrade.
 */
class FirmwareRepositoryImpl @JvmOverloads constructor(
    context: Context,
    private val bundledVersion: (productCode: String) -> String? = { FirmwareAssets.INSTANCE.getVersion(context, it) }
) : FirmwareRepository {

    override fun isUpgradeRequired(product: Product, version: Version): Boolean {
        val bundled = bundledVersion(product.code) ?: return false
        return version.compareTo(Version(bundled)) < 0
    }
}
