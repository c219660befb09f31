package app.di5;

import Pa.b_2;
import app.device.repository.DeviceListRepository;
import app.device.repository.DeviceListSource;

import javax.inject.Provider;

public abstract class ActionsProvider implements Provider {
    /**
     * Needs the DeviceListRepository, from which appModule.provideMessageHandler derives the
     * DeviceListSource.
     */
    public static DeviceListSource provideActions(AppModule appModule, DeviceListRepository deviceListRepository) {
        return (DeviceListSource) b_2.c(
                appModule.provideMessageHandler(deviceListRepository));
    }
}
