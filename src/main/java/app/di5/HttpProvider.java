/*
 * Gets the CloudStorage from the module's provideCloudStorage for a context. A null result is
 * turned into NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.storage2.CloudStorage;

import javax.inject.Provider;

public abstract class HttpProvider implements Provider {
    public static CloudStorage provideHttp(AppModule module, Context context) {
        return (CloudStorage) Preconditions.checkNotNullFromProvides(
                module.provideCloudStorage(context));
    }
}
