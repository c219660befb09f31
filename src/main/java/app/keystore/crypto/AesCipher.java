/*
 * Wraps one javax.crypto Cipher, built from a transformation string, to turn UTF-8 text into
 * Base64 ciphertext and back. encrypt and decrypt each re-initialize the shared cipher before
 * doFinal, so one instance holds state between those steps and should serve one call at a time.
 * With a random IV, encrypt puts the Base64 IV and a ']' in front, and decrypt splits on that
 * separator to rebuild the IvParameterSpec.
 */
package app.keystore.crypto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;

import android.util.Base64;

import java.security.Key;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public final class AesCipher {
    public static final Companion Companion = new Companion(null);
    private final Cipher cipher;
    private final String transformation;

    public AesCipher(String transformation) {
        try {
            Intrinsics.checkNotNullParameter(transformation, "transformation");
            this.transformation = transformation;
            // Throws NoSuchAlgorithmException or NoSuchPaddingException if no provider offers the
            // transformation, and sneakyThrow passes them on unchecked.
            Cipher cipherInstance = Cipher.getInstance(transformation);
            Intrinsics.checkNotNullExpressionValue(cipherInstance, "getInstance(transformation)");
            this.cipher = cipherInstance;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String decrypt(String data, Key key, boolean isRandomIvUsed) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            if (isRandomIvUsed) {
                // Input is "<base64 IV>]<base64 ciphertext>"
                List<String> split = new Regex("]").split(data, 0);
                // Base64 never produces ']', so well-formed input splits into exactly two parts. A
                // missing separator gives one part and an extra ']' gives three, and both are
                // rejected here.
                if (split.size() != 2) {
                    throw new IllegalArgumentException("Passed data is incorrect. There was no IV specified with it.".toString());
                }
                String str = split.get(0);
                data = split.get(1);
                byte[] decode = Base64.decode(str, 0);
                // Mode 2 is Cipher.DECRYPT_MODE. The IV must be the one encrypt produced, or the
                // first plaintext block comes out wrong.
                this.cipher.init(2, key, new IvParameterSpec(decode));
            } else {
                this.cipher.init(2, key);
            }
            byte[] decode2 = Base64.decode(data, 0);
            byte[] decodedData = this.cipher.doFinal(decode2);
            Intrinsics.checkNotNullExpressionValue(decodedData, "decodedData");
            return new String(decodedData, Charsets.UTF_8);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String encrypt(String data, Key key, boolean isRandomIvUsed) {
        try {
            String iv;
            Intrinsics.checkNotNullParameter(data, "data");
            // Mode 1 is Cipher.ENCRYPT_MODE. Given no IV, the cipher picks a fresh one, and getIV
            // then returns it.
            this.cipher.init(1, key);
            if (isRandomIvUsed) {
                iv = Base64.encodeToString(this.cipher.getIV(), 0) + "]";
            } else {
                // No IV is recorded here, so the output can only be read back by decrypt with
                // isRandomIvUsed false.
                iv = "";
            }
            Cipher cipher = this.cipher;
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] encodedData = cipher.doFinal(bytes);
            return iv + Base64.encodeToString(encodedData, 0);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees the path end. The cast to T is erased, so the original exception escapes unchanged.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
