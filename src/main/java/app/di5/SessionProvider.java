/*
 * Gets a TimerDeviceFactory from the module's provideDeviceSettingsFactory for a context. A null
 * result is turned into NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SessionProvider implements Provider {
    public static TimerDeviceFactory provideSession(AppModule module, Context context) {
        return (TimerDeviceFactory) Preconditions.checkNotNullFromProvides(
                module.provideDeviceSettingsFactory(context));
    }
}
