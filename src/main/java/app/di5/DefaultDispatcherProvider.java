package app.di5;

import Pa.b_2;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public abstract class DefaultDispatcherProvider implements Provider {
    /**
     * Reads Dispatchers.INSTANCE.getDefaultDispatcher() and needs no module argument.
     */
    public static CoroutineDispatcher provideDefaultDispatcher() {
        return (CoroutineDispatcher) b_2.c(
                Dispatchers.INSTANCE.getDefaultDispatcher());
    }
}
