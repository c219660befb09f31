package app.di5;

import android.content.Context;

import Pa.b_2;
import app.device.repository.DeviceInfoRepository;
import app.firmware.FirmwareRepository;
import app.integration.host.IntegrationScreenHost;

import javax.inject.Provider;

public abstract class DeviceRepositoryProvider implements Provider {
    /**
     * All four dependencies pass straight to module.provideDeviceInfoRepository in this order; the
     * result is cast to DeviceInfoRepository.
     */
    public static DeviceInfoRepository provideDeviceRepository(AppModule module, Context context, FirmwareRepository firmwareRepository, ScreenDeviceFactory screenDeviceFactory, IntegrationScreenHost integrationScreenHost) {
        return (DeviceInfoRepository) b_2.c(
                module.provideDeviceInfoRepository(context, firmwareRepository, screenDeviceFactory, integrationScreenHost));
    }
}
