/*
 * Returns the LanguageFactory from the module's provideAppPreferencesProvider for a context. A
 * null result is replaced by a NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;

import javax.inject.Provider;

public abstract class LanguageProvider implements Provider {
    public static LanguageFactory provideLanguage(AppModule appModule, Context context) {
        return (LanguageFactory) Preconditions.checkNotNullFromProvides(
                appModule.provideAppPreferencesProvider(context));
    }
}
