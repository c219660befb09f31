/*
 * Returns the ProfileFactory from the module's provideDeviceStatusFactory for a context. A null
 * result throws NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class TimerProvider implements Provider {
    public static ProfileFactory provideTimer(AppModule module, Context context) {
        return (ProfileFactory) Preconditions.checkNotNullFromProvides(
                module.provideDeviceStatusFactory(context));
    }
}
