/*
 * Base64-encodes a byte array to a String through the shared INSTANCE, choosing the encoder by API
 * level. Both branches use the standard alphabet with padding and no line breaks, so the same
 * bytes give the same text on any device.
 */
package app.network.errors;

import android.os.Build;

import java.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class Base64Encoder {
    public static final Base64Encoder INSTANCE = new Base64Encoder();

    private Base64Encoder() {
    }

    public final String encode(byte[] src) {
        String string;
        Intrinsics.checkNotNullParameter(src, "src");
        // The java.util encoder is used from API 26 up. Older devices fall back to
        // android.util.Base64 with NO_WRAP.
        if (Build.VERSION.SDK_INT >= 26) {
            // java.util.Base64 exists on Android only from API 26, which is why this call sits
            // behind the version check.
            string = Base64.getEncoder().encodeToString(src);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            java.util.…deToString(src)\n        }");
        } else {
            string = android.util.Base64.encodeToString(src, android.util.Base64.NO_WRAP);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            android.ut…Base64.DEFAULT)\n        }");
        }
        return string;
    }
}
