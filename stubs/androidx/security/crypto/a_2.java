// Stands for androidx.security.crypto.EncryptedSharedPreferences under its shrunk name
// (security-crypto is served only by Google's repository): a(...) hands out the app's preferences
// file of that name. This stand-in stores the values as given; it does not encrypt them.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {
    private a_2() {
    }

    /** PrefKeyEncryptionScheme. */
    public enum d_2 { AES256_SIV }

    /** PrefValueEncryptionScheme. */
    public enum e_2 { AES256_GCM }

    public static SharedPreferences a(Context context, String fileName, b_2 masterKey, d_2 keyScheme, e_2 valueScheme) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
