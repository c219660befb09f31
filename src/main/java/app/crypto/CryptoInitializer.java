package app.crypto;

import app.keys.KeyTemplate;

import app.fips.FipsStatus;

import java.security.GeneralSecurityException;

public abstract class CryptoInitializer {

    public static final String keysetName = new DefaultKeysetName().getName();

    public static final KeyTemplate primaryTemplate = KeyTemplate.getDefaultInstance();

    public static final KeyTemplate secondaryTemplate = KeyTemplate.getDefaultInstance();

    static {
        // Runs once, when the class loads; a failure becomes ExceptionInInitializerError and
        // leaves the class unusable.
        try {
            initialize();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void initialize() throws GeneralSecurityException {
        // This registration happens even in FIPS-only mode.
        KeysetSetup.register();
        // The key manager is only registered when not restricted to FIPS mode
        if (FipsStatus.isFipsOnly()) {
            return;
        }
        DefaultKeysetName.register(true);
    }
}
