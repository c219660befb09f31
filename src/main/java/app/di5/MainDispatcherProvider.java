/*
 * Supplies the main-thread coroutine dispatcher from the Dispatchers singleton, which forwards to
 * kotlinx.coroutines Dispatchers.getMain().
 */
package app.di5;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public abstract class MainDispatcherProvider implements Provider {
    public static CoroutineDispatcher provideMainDispatcher() {
        return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(
                Dispatchers.INSTANCE.getMainDispatcher());
    }
}
