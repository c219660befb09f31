/*
 * Implements StringCipher with AES/CBC/PKCS7Padding under one Android key store key aliased
 * MASTER_KEY. The key is resolved on the first encrypt or decrypt through a Kotlin lazy value,
 * which reuses a stored key or generates one when none exists. Each call builds a new AesCipher
 * with a random IV, so ciphertexts read '<base64 IV>]<base64 ciphertext>' and calls share no
 * cipher state.
 */
package app.secure.strings;

import app.keystore.crypto.AesCipher;
import app.keystore.crypto.KeyStoreManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import javax.crypto.SecretKey;

public final class SecureStringCipher implements StringCipher {
    public static final Companion Companion = new Companion(null);
    private final KeyStoreManager keyStoreManager;
    /**
     * Kotlin's default lazy is synchronized, so concurrent first uses resolve the key once. If
     * resolution throws, the next access tries again.
     */
    private final Lazy masterKey;

    public SecureStringCipher(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.keyStoreManager = new KeyStoreManager("default_keystore", appContext);
        this.masterKey = LazyKt.lazy(new MasterKeyProvider());
    }

    // Returns the stored master key, or generates a new one if none exists yet
    final class MasterKeyProvider extends Lambda<SecretKey> implements Function0<SecretKey> {
        MasterKeyProvider() {
            super(0);
        }

        @Override
        public final SecretKey invoke() {
            SecretKey key = SecureStringCipher.getKeyStoreManager(SecureStringCipher.this).getKey("MASTER_KEY");
            // Creating a key only on null keeps any existing key, because generating under the
            // same alias would replace it and leave earlier ciphertexts undecryptable.
            return key == null ? SecureStringCipher.getFallbackMasterKey(SecureStringCipher.this) : key;
        }
    }

    public static final SecretKey getFallbackMasterKey(SecureStringCipher secureStringCipher) {
        return secureStringCipher.createMasterKey();
    }

    /**
     * These static accessors let MasterKeyProvider reach the outer instance's key manager and key
     * creation.
     */
    public static final KeyStoreManager getKeyStoreManager(SecureStringCipher secureStringCipher) {
        return secureStringCipher.keyStoreManager;
    }

    private final SecretKey createMasterKey() {
        return this.keyStoreManager.createKey("MASTER_KEY");
    }

    private final String encryptWithMasterKey(String str) {
        return new AesCipher("AES/CBC/PKCS7Padding").encrypt(str, getMasterKey(), true);
    }

    private final String decryptWithMasterKey(String str) {
        return new AesCipher("AES/CBC/PKCS7Padding").decrypt(str, getMasterKey(), true);
    }

    private final SecretKey getMasterKey() {
        return (SecretKey) this.masterKey.getValue();
    }

    @Override
    public String encrypt(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return encryptWithMasterKey(data);
    }

    @Override
    public String decrypt(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return decryptWithMasterKey(data);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
