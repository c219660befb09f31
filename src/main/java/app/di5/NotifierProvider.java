/*
 * Wraps a CloudStorage into a CloudStorageRepository through the module's
 * provideCloudStorageRepository. The storage, such as the one HttpProvider returns, must exist
 * first, and a null result throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import app.storage.CloudStorageRepository;
import app.storage2.CloudStorage;

import javax.inject.Provider;

public abstract class NotifierProvider implements Provider {
    public static CloudStorageRepository provideNotifier(AppModule appModule, CloudStorage cloudStorage) {
        return (CloudStorageRepository) Preconditions.checkNotNullFromProvides(
                appModule.provideCloudStorageRepository(cloudStorage));
    }
}
