package app.di5;

import android.os.Handler;

import Pa.b_2;

import javax.inject.Provider;

public abstract class MainHandlerProvider implements Provider {
    /**
     * Takes no context; the Handler comes from module.provideMainHandler() alone.
     */
    public static Handler provideMainHandler(AppModule module) {
        return (Handler) b_2.c(
                module.provideMainHandler());
    }
}
