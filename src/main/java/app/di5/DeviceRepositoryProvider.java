/*
 * Assembles the DeviceInfoRepository by passing four inputs unchanged to the module's
 * provideDeviceInfoRepository: a context, a FirmwareRepository, a ScreenDeviceFactory and an
 * IntegrationScreenHost. Each of them must be available first, and a null result becomes
 * NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import app.device.repository.DeviceInfoRepository;
import app.firmware.FirmwareRepository;
import app.integration.host.IntegrationScreenHost;

import javax.inject.Provider;

public abstract class DeviceRepositoryProvider implements Provider {
    public static DeviceInfoRepository provideDeviceRepository(AppModule module, Context context, FirmwareRepository firmwareRepository, ScreenDeviceFactory screenDeviceFactory, IntegrationScreenHost integrationScreenHost) {
        return (DeviceInfoRepository) Preconditions.checkNotNullFromProvides(
                module.provideDeviceInfoRepository(context, firmwareRepository, screenDeviceFactory, integrationScreenHost));
    }
}
