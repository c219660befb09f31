package app.di5;

import Pa.b_2;
import cc.G_2;
import cc.J_2;

import javax.inject.Provider;

public abstract class IoDispatcherProvider implements Provider {
    /**
     * Passes coroutineDispatcher to module.provideApplicationScope; the result is cast to J_2.
     */
    public static J_2 provideIoDispatcher(AppModule module, G_2 coroutineDispatcher) {
        return (J_2) b_2.c(
                module.provideApplicationScope(coroutineDispatcher));
    }
}
