/*
 * Gets a ClockDeviceFactory from the module's provideDeviceInfoProviderFactory for a context. A
 * null result is rejected with NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ConfigProvider implements Provider {
    public static ClockDeviceFactory provideConfig(AppModule module, Context context) {
        return (ClockDeviceFactory) Preconditions.checkNotNullFromProvides(
                module.provideDeviceInfoProviderFactory(context));
    }
}
