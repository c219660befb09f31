/*
 * Decodes a Base64 constant into a char array on the first call, then hands that same cached array
 * to every later caller.
 */
package com.jalvazo.platform.client;

import android.util.Base64;

/**
 * Supplies the password of the local key store.
 */
abstract class KeyPasswordProvider {
    private static char[] password = null;

    public static synchronized char[] getPassword() {
        if (password == null) {
            String str = new String(Base64.decode("U21AcnRBdDBtJHNhMDE=", Base64.DEFAULT));
            password = str.toCharArray();
        }
        return password;
    }
}
