// Stands for androidx.security.crypto.MasterKey under its shrunk name (security-crypto is served only
// by Google's repository): the key alias and scheme chosen through the builder.
package androidx.security.crypto;

import android.content.Context;

public final class b_2 {
    final String alias;
    final c_2 scheme;

    b_2(String alias, c_2 scheme) {
        this.alias = alias;
        this.scheme = scheme;
    }

    /** MasterKey.KeyScheme. */
    public enum c_2 { AES256_GCM }

    /** MasterKey.Builder: b sets the scheme, a builds the key. */
    public static final class b_3 {
        private final String alias;
        private c_2 scheme;

        public b_3(Context context, String alias) {
            this.alias = alias;
        }

        public b_3 b(c_2 scheme) {
            this.scheme = scheme;
            return this;
        }

        public b_2 a() {
            return new b_2(alias, scheme);
        }
    }
}
