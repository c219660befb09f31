/*
 * Source of the user's locales as a list for callers needing them.
 */
package app.locale;

import java.util.List;
import java.util.Locale;

public interface LocaleProvider {
    List<Locale> getLocales();
}
