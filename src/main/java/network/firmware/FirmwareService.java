package network.firmware;

import kotlin.coroutines.Continuation;

/**
 * Provides firmware info for a product and version.
 */
public interface FirmwareService {
    /**
     * The result type is left open, and callers receive it through the continuation.
     */
    Object fetchFirmwareInfo(String productVariant, String currentVersion, Continuation continuation);
}
