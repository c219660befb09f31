/*
 * Returns the JVM default locale, read anew on every call rather than cached.
 */
package app.base2;

import java.util.Locale;

public abstract class LocaleUtils {
    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }
}
