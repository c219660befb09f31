/*
 * Assembles the DeviceListRepository, which has the most inputs of any provider here. It needs the
 * database, the cloud storage repository, the firmware repository and the cloud device source,
 * plus the region, scanner and sensor device factories.
 */
package app.di5;

import dagger.internal.Preconditions;
import app.storage.CloudStorageRepository;
import app.device.repository.DeviceListRepository;
import app.firmware.FirmwareRepository;
import cloud.velraria.CloudDeviceSource;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class SensorsProvider implements Provider {
    public static DeviceListRepository provideSensors(AppModule appModule, JalvaZoDatabase jalvaZoDatabase, CloudStorageRepository cloudStorageRepository, FirmwareRepository firmwareRepository, CloudDeviceSource cloudDeviceSource, RegionDeviceFactory regionDeviceFactory, ScannerDeviceFactory scannerDeviceFactory, SensorDeviceFactory sensorDeviceFactory) {
        // All seven inputs are passed to provideDeviceListRepository in parameter order. A null
        // result throws NullPointerException.
        return (DeviceListRepository) Preconditions.checkNotNullFromProvides(
                appModule.provideDeviceListRepository(jalvaZoDatabase, cloudStorageRepository, firmwareRepository, cloudDeviceSource, regionDeviceFactory, scannerDeviceFactory, sensorDeviceFactory));
    }
}
