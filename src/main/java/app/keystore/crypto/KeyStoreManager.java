/*
 * Manages AES keys in the Android key store by alias, and also opens a key store of the platform
 * default type from a file in the app's files directory. That file-backed store is read in the
 * constructor, so a missing file gives an empty store while an unreadable one makes construction
 * throw. createKey generates keys directly through the AndroidKeyStore provider. getKey reads them
 * through a KeyStore that is loaded on first use.
 */
package app.keystore.crypto;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeyStoreManager {
    /** Opened on the first key look-up, so a start that encrypts nothing needs no platform key store. */
    private KeyStore androidKeyStore;
    private final File keyStoreFile;
    private final KeyStore keyStore;

    public KeyStoreManager(String defaultKeyStoreName, Context context) {
        Intrinsics.checkNotNullParameter(defaultKeyStoreName, "defaultKeyStoreName");
        Intrinsics.checkNotNullParameter(context, "context");
        this.keyStoreFile = new File(context.getFilesDir(), defaultKeyStoreName);
        this.keyStore = loadKeyStore();
    }

    private final KeyStore loadAndroidKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The platform key store is backed by the system, so it loads with a null parameter
            // instead of a stream.
            keyStore.load(null);
            Intrinsics.checkNotNullExpressionValue(keyStore, "keyStore");
            return keyStore;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private final KeyStore loadKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            if (!this.keyStoreFile.exists()) {
                // load(null) initializes an empty store when no file has been written yet.
                keyStore.load(null);
            } else {
                try (FileInputStream inputStream = new FileInputStream(this.keyStoreFile)) {
                    keyStore.load(inputStream, null);
                }
            }
            Intrinsics.checkNotNullExpressionValue(keyStore, "keyStore");
            return keyStore;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final SecretKey createKey(String alias) {
        try {
            Intrinsics.checkNotNullParameter(alias, "alias");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 combines KeyProperties.PURPOSE_ENCRYPT (1) and PURPOSE_DECRYPT (2). Block
            // mode and padding must match the 'AES/CBC/PKCS7Padding' transformation the cipher
            // uses, or init rejects the key.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 3).setBlockModes(
                "CBC").setEncryptionPaddings("PKCS7Padding");
            Intrinsics.checkNotNullExpressionValue(builder, "Builder(alias, KeyProper\u2026ENCRYPTION_PADDING_PKCS7)");
            keyGenerator.init(builder.build());
            // The key material stays inside the Android key store, and generating under an
            // existing alias replaces that entry.
            SecretKey generateKey = keyGenerator.generateKey();
            Intrinsics.checkNotNullExpressionValue(generateKey, "keyGenerator.generateKey()");
            return generateKey;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final SecretKey getKey(String alias) {
        try {
            Intrinsics.checkNotNullParameter(alias, "alias");
            if (this.androidKeyStore == null) this.androidKeyStore = loadAndroidKeyStore();
            // Returns null when no entry has this alias, which SecureStringCipher uses to decide
            // to create the key. A non-secret entry fails the cast.
            return (SecretKey) this.androidKeyStore.getKey(alias, null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e) so the path
        // visibly ends.
        throw (T) thrown;
    }
}
