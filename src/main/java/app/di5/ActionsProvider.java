/*
 * Forwards the DeviceListRepository argument unchanged, for example the one SensorsProvider
 * assembles. checkNotNullFromProvides throws NullPointerException if the module returns null, so
 * the cast never sees null.
 */
package app.di5;

import dagger.internal.Preconditions;
import app.device.repository.DeviceListRepository;
import app.device.repository.DeviceListSource;

import javax.inject.Provider;

public abstract class ActionsProvider implements Provider {
    /**
     * Needs the DeviceListRepository, from which appModule.provideMessageHandler derives the
     * DeviceListSource.
     */
    public static DeviceListSource provideActions(AppModule appModule, DeviceListRepository deviceListRepository) {
        return (DeviceListSource) Preconditions.checkNotNullFromProvides(
                appModule.provideMessageHandler(deviceListRepository));
    }
}
