/*
 * Builds the ViewModelFactory from the module's provideAppInboxRepository, passing the coroutine
 * scope, preferences and inbox status stub through unchanged. A null result raises
 * NullPointerException before the cast.
 */
package app.di5;

import dagger.internal.Preconditions;
import app.inbox.ViewModelFactory;
import app.inbox2.InboxStatusApiStub;
import app.preferences.AppPreferences;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public abstract class AnalyticsProvider implements Provider {
    public static ViewModelFactory provideAnalytics(AppModule module, CoroutineScope coroutineScope, AppPreferences appPreferences, InboxStatusApiStub inboxStatusApiStub) {
        return (ViewModelFactory) Preconditions.checkNotNullFromProvides(
                module.provideAppInboxRepository(coroutineScope, appPreferences, inboxStatusApiStub));
    }
}
