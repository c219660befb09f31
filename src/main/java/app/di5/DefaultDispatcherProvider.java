package app.di5;

import Pa.b_2;
import cc.G_2;

import javax.inject.Provider;

public abstract class DefaultDispatcherProvider implements Provider {
    /**
     * Reads Dispatchers.INSTANCE.getDefaultDispatcher() and needs no module argument.
     */
    public static G_2 provideDefaultDispatcher() {
        return (G_2) b_2.c(
                Dispatchers.INSTANCE.getDefaultDispatcher());
    }
}
