package app.di5;

import Pa.b_2;
import android.content.Context;

import javax.inject.Provider;

public abstract class LanguageProvider implements Provider {
    /**
     * Returns the LanguageFactory from appModule.provideAppPreferencesProvider(context).
     */
    public static LanguageFactory provideLanguage(AppModule appModule, Context context) {
        return (LanguageFactory) b_2.c(
                appModule.provideAppPreferencesProvider(context));
    }
}
