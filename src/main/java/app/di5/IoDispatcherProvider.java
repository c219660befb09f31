/*
 * The scope's dispatcher depends only on the argument; this class never chooses one itself. A null
 * module result throws NullPointerException instead of being returned.
 */
package app.di5;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public abstract class IoDispatcherProvider implements Provider {
    /**
     * Passes coroutineDispatcher to module.provideApplicationScope; the result is cast to CoroutineScope.
     */
    public static CoroutineScope provideIoDispatcher(AppModule module, CoroutineDispatcher coroutineDispatcher) {
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(
                module.provideApplicationScope(coroutineDispatcher));
    }
}
