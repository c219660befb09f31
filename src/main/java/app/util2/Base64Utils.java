/*
 * Encodes a string's UTF-8 bytes as Base64 on a single line, because NO_WRAP leaves out line
 * breaks.
 */
package app.util2;

import android.util.Base64;

import java.nio.charset.Charset;

public abstract class Base64Utils {

    public static String encodeBase64(String s) {
        Charset charset = Charset.forName("UTF-8");
        return new String(Base64.encode(s.getBytes(charset), Base64.NO_WRAP), charset);
    }
}
