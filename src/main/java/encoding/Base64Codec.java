package encoding;

import android.util.Base64;

/** Base64 for the OAuth state and nonces: one line, optionally URL-safe; decode reads either alphabet. */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encode(byte[] bytes, boolean urlSafe) {
        return Base64.encodeToString(bytes, urlSafe ? Base64.URL_SAFE | Base64.NO_WRAP : Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, text.indexOf('-') >= 0 || text.indexOf('_') >= 0 ? Base64.URL_SAFE : Base64.DEFAULT);
    }
}
