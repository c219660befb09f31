/*
 * Returns the ScreenDeviceFactory that the module's provideDeviceInfoApiDataSourceProvider creates
 * for a context. It throws NullPointerException if that value is null.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;

import javax.inject.Provider;

public abstract class DeviceSourceProvider implements Provider {
    public static ScreenDeviceFactory provideDeviceSource(AppModule appModule, Context context) {
        return (ScreenDeviceFactory) Preconditions.checkNotNullFromProvides(
                appModule.provideDeviceInfoApiDataSourceProvider(context));
    }
}
