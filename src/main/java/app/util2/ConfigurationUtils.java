/*
 * Sets a Configuration's locale by passing it through the private nested LocaleSetter, which calls
 * Configuration.setLocale directly. Only the given configuration object is changed.
 */
package app.util2;

import android.content.res.Configuration;

import java.util.Locale;

public abstract class ConfigurationUtils {

    public static void setLocale(Configuration configuration, Locale locale) {
        LocaleSetter.applyLocale(configuration, locale);
    }

    private abstract static class LocaleSetter {

        public static void applyLocale(Configuration config, Locale locale) {
            config.setLocale(locale);
        }
    }
}
