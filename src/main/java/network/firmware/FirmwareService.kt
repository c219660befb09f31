package network.firmware


/**
 * Provides firmware info for a product and version.
 */
interface FirmwareService {
    /**
     * The result type is left open, and callers receive it through the continuation.
     */
suspend fun fetchFirmwareInfo(productVariant: String?, currentVersion: String?): Any?
}
