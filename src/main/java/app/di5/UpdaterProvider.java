/*
 * Builds the AnalyticsTracker through the module's provideAppAnalytics from a CoroutineScope, a
 * context and an AccountRepository. An AccountRepository, such as UploaderProvider's, must exist
 * first, and a null result throws NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public abstract class UpdaterProvider implements Provider {
    public static AnalyticsTracker provideUpdater(AppModule module, CoroutineScope coroutineScope, Context context, AccountRepository accountRepository) {
        return (AnalyticsTracker) Preconditions.checkNotNullFromProvides(
                module.provideAppAnalytics(coroutineScope, context, accountRepository));
    }
}
