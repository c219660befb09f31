/*
 * Creates the AccountRepository through the module's provideCloudUserRepository from a context and
 * AppPreferences. A null result throws NullPointerException before it can be returned.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.account.AccountRepository;
import app.preferences.AppPreferences;

import javax.inject.Provider;

public abstract class UploaderProvider implements Provider {
    public static AccountRepository provideUploader(AppModule module, Context context, AppPreferences appPreferences) {
        return (AccountRepository) Preconditions.checkNotNullFromProvides(
                module.provideCloudUserRepository(context, appPreferences));
    }
}
