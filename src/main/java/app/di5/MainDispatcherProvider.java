package app.di5;

import Pa.b_2;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public abstract class MainDispatcherProvider implements Provider {
    /**
     * Reads Dispatchers.INSTANCE.getMainDispatcher() and needs no module argument.
     */
    public static CoroutineDispatcher provideMainDispatcher() {
        return (CoroutineDispatcher) b_2.c(
                Dispatchers.INSTANCE.getMainDispatcher());
    }
}
