package app.di5;

import android.content.Context;

import Pa.b_2;
import app.layout.preview.IconRepository;

import javax.inject.Provider;

public abstract class ApiClientProvider implements Provider {
    /**
     * Returns the IconRepository built by module.provideScreenLayoutCache(context).
     */
    public static IconRepository provideApiClient(AppModule module, Context context) {
        return (IconRepository) b_2.c(
                module.provideScreenLayoutCache(context));
    }
}
