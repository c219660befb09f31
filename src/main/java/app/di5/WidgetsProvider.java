/*
 * Produces a SensorDeviceFactory from the module's provideDeviceRepositoryProvider, which needs a
 * context, the JalvaZoDatabase and a ScreenDeviceFactory. A factory such as DeviceSourceProvider's
 * must therefore be built first, and a null result throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class WidgetsProvider implements Provider {
    public static SensorDeviceFactory provideWidgets(AppModule appModule, Context context, JalvaZoDatabase jalvaZoDatabase, ScreenDeviceFactory screenDeviceFactory) {
        return (SensorDeviceFactory) Preconditions.checkNotNullFromProvides(
                appModule.provideDeviceRepositoryProvider(context, jalvaZoDatabase, screenDeviceFactory));
    }
}
