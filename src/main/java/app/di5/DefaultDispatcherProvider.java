/*
 * Supplies the default coroutine dispatcher through the app's Dispatchers singleton, which
 * forwards to kotlinx.coroutines Dispatchers.getDefault(). No module is involved.
 */
package app.di5;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public abstract class DefaultDispatcherProvider implements Provider {
    public static CoroutineDispatcher provideDefaultDispatcher() {
        return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(
                Dispatchers.INSTANCE.getDefaultDispatcher());
    }
}
