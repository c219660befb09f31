package app.di5;

import Pa.b_2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public abstract class IoDispatcherProvider implements Provider {
    /**
     * Passes coroutineDispatcher to module.provideApplicationScope; the result is cast to CoroutineScope.
     */
    public static CoroutineScope provideIoDispatcher(AppModule module, CoroutineDispatcher coroutineDispatcher) {
        return (CoroutineScope) b_2.c(
                module.provideApplicationScope(coroutineDispatcher));
    }
}
