/*
 * Gets a BrightnessDeviceFactory from the module's provideDeviceScreenFactory for a context. A
 * null result throws NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class LoggerProvider implements Provider {
    public static BrightnessDeviceFactory provideLogger(AppModule module, Context context) {
        return (BrightnessDeviceFactory) Preconditions.checkNotNullFromProvides(
                module.provideDeviceScreenFactory(context));
    }
}
