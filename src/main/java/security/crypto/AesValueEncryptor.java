/*
 * Encrypts and decrypts strings with AES in CBC mode, using a 256-bit key kept in an
 * EncryptionKeyStorage. The constructor loads or creates the key and builds one Cipher, which
 * encrypt and decrypt both reinitialize on every call, so the two share its state. encrypt packs
 * the IV and the ciphertext into one string that decrypt splits apart again. Both methods log a
 * GeneralSecurityException and return an empty string.
 */
package security.crypto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.secure.strings.StringCipher;
import keystorage.EncryptionKeyStorage;

public final class AesValueEncryptor implements StringCipher {

    public static final Companion Companion = new Companion(null);
    private final Cipher cipher;
    private SecretKey secretKey;

    public AesValueEncryptor(EncryptionKeyStorage storage) {
        try {
            byte[] storedKey = storage.getEncryptionKey();
            Integer keyLength;
            if (storedKey != null) {
                keyLength = storedKey.length;
            } else {
                keyLength = null;
            }
            // Reuse the stored key only if it is a 256-bit key, otherwise create and store a new one
            if (storedKey != null && storedKey.length != 0 && keyLength != null && keyLength.intValue() == 32) {
                secretKey = new SecretKeySpec(storedKey, "AES");
            } else {
                // The new key is written back before use, so later instances built on the same
                // storage decrypt with the same key.
                storage.setEncryptionKey((secretKey = generateKey()).getEncoded());
            }
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        } catch (Throwable thrown) {
            // Checked exceptions from storage or the JCE leave the constructor unwrapped, even
            // though it declares none.
            throw rethrow(thrown);
        }
    }

    private final SecretKey generateKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            return keyGenerator.generateKey();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Encrypts the value and returns the Base64 IV and the Base64 cipher text joined by "]".
     */
    @Override
    public String encrypt(String data) {
        try {
            // No IV is passed, so the provider picks a fresh random IV for each call, and getIV
            // then returns it.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(data.getBytes(Charsets.UTF_8));
            // Base64 output never contains ']', so the separator is unambiguous; the line breaks
            // that Base64.DEFAULT adds are accepted again by Base64.decode.
            return Base64.encodeToString(cipher.getIV(), Base64.DEFAULT) + "]" + Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            timber.log.Timber.d(e, "Failed to encrypt value");
            return "";
        }
    }

    @Override
    public String decrypt(String data) {
        try {
            // Splitting "iv]text" gives [iv, text]; input without ']' yields one part, so get(1)
            // throws IndexOutOfBoundsException, which the catch below does not handle.
            List<String> parts = StringsKt.split(data, new String[]{"]"}, false, 0);
            byte[] iv = Base64.decode(parts.get(0), Base64.DEFAULT);
            byte[] decodedData = Base64.decode(parts.get(1), Base64.DEFAULT);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(decodedData);
            // decodeToString reads the bytes as UTF-8, matching the charset used in encrypt.
            return StringsKt.decodeToString(decrypted);
        } catch (GeneralSecurityException e) {
            timber.log.Timber.d(e, "Failed to decrypt value");
            return "";
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
