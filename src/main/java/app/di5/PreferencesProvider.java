/*
 * Gets the ProductFactory from the module's provideProductInfoFactory for a context. A null result
 * is converted into NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class PreferencesProvider implements Provider {
    public static ProductFactory providePreferences(AppModule module, Context context) {
        return (ProductFactory) Preconditions.checkNotNullFromProvides(
                module.provideProductInfoFactory(context));
    }
}
