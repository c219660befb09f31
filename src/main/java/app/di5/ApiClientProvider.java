/*
 * Obtains an IconRepository from the module's provideScreenLayoutCache for the given context. It
 * throws NullPointerException if the module returns null.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import app.layout.preview.IconRepository;

import javax.inject.Provider;

public abstract class ApiClientProvider implements Provider {
    public static IconRepository provideApiClient(AppModule module, Context context) {
        return (IconRepository) Preconditions.checkNotNullFromProvides(
                module.provideScreenLayoutCache(context));
    }
}
