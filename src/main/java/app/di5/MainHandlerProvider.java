/*
 * Returns the android.os.Handler made by the module's provideMainHandler. It throws
 * NullPointerException if the module returns null.
 */
package app.di5;

import android.os.Handler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class MainHandlerProvider implements Provider {
    public static Handler provideMainHandler(AppModule module) {
        return (Handler) Preconditions.checkNotNullFromProvides(
                module.provideMainHandler());
    }
}
