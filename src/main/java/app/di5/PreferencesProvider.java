package app.di5;

import android.content.Context;

import Pa.b_2;

import javax.inject.Provider;

public abstract class PreferencesProvider implements Provider {
    /**
     * Returns the ProductFactory built by module.provideProductInfoFactory(context).
     */
    public static ProductFactory providePreferences(AppModule module, Context context) {
        return (ProductFactory) b_2.c(
                module.provideProductInfoFactory(context));
    }
}
