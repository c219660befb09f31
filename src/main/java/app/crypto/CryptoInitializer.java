/*
 * Registers Tink's deterministic AEAD wrapper once, when the class is first loaded, and outside
 * FIPS-only mode also the AES-SIV key manager. The three constants expose the AES-SIV type URL and
 * two default registry configs.
 */
package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;
import com.google.crypto.tink.proto.RegistryConfig;

import java.security.GeneralSecurityException;

public abstract class CryptoInitializer {

    public static final String keysetName = DeterministicAeadConfig.AES_SIV_TYPE_URL;

    public static final RegistryConfig primaryTemplate = RegistryConfig.getDefaultInstance();

    public static final RegistryConfig secondaryTemplate = RegistryConfig.getDefaultInstance();

    static {
        // A registration failure surfaces as ExceptionInInitializerError, leaving the class
        // unusable.
        try {
            initialize();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void initialize() throws GeneralSecurityException {
        DeterministicAeadWrapper.register();
        // The key manager is only registered when not restricted to FIPS mode
        if (TinkFipsUtil.useOnlyFips()) {
            return;
        }
        // The true argument allows new AES-SIV keys to be generated.
        AesSivKeyManager.register(true);
    }
}
