/*
 * Returns the device's adjusted default locale list as a plain list in the same order, dropping
 * null entries, so the result may be empty but never holds null.
 */
package app.locale;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DefaultLocaleProvider implements LocaleProvider {

    @Override
    public List<Locale> getLocales() {
        List<Locale> locales = new ArrayList<>();
        LocaleListCompat localeList = LocaleListCompat.getAdjustedDefault();
        Intrinsics.checkNotNullExpressionValue(localeList, "getDefault()");
        int size = localeList.size();
        for (int i = 0; i < size; i++) {
            Locale locale = localeList.get(i);
            if (locale != null) {
                locales.add(locale);
            }
        }
        return locales;
    }
}
