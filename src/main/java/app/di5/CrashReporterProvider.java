/*
 * The only thing this static provider adds over the module call is the null check. A null module
 * result becomes a NullPointerException instead of reaching the injection site.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.catalog.CloudSyviMexRepository;

import javax.inject.Provider;

public abstract class CrashReporterProvider implements Provider {
    /**
     * Returns the CloudSyviMexRepository built by module.provideUserDataSource(context).
     */
    public static CloudSyviMexRepository provideCrashReporter(AppModule module, Context context) {
        return (CloudSyviMexRepository) Preconditions.checkNotNullFromProvides(
                module.provideUserDataSource(context));
    }
}
