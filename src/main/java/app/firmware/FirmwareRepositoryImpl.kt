package app.firmware

import android.content.Context
import com.jalvazo.platform.R
import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.device.Product

/**
 * The oldest firmware per product code comes from R.array.firmware_min_versions ("code=version");
 * a product without an entry has no minimum.
 */
class FirmwareRepositoryImpl(context: Context) : FirmwareRepository {

    private val minVersions: Map<String, Version> =
        context.resources.getStringArray(R.array.firmware_min_versions).associate {
            it.substringBefore('=') to Version(it.substringAfter('='))
        }

    override fun isSupported(product: Product, version: Version): Boolean =
        product.isSupported() && !isUpgradeRequired(product, version)

    override fun isUpgradeRequired(product: Product, version: Version): Boolean =
        minVersions[product.code]?.let { version.compareTo(it) < 0 } ?: false
}
