package app.di5;

import Pa.b_2;
import android.content.Context;
import app.catalog.CloudSyviMexRepository;

import javax.inject.Provider;

public abstract class CrashReporterProvider implements Provider {
    /**
     * Returns the CloudSyviMexRepository built by module.provideUserDataSource(context).
     */
    public static CloudSyviMexRepository provideCrashReporter(AppModule module, Context context) {
        return (CloudSyviMexRepository) b_2.c(
                module.provideUserDataSource(context));
    }
}
