/*
 * Factory contract that produces a DeviceRepository2 for one DtoNetworkDevice.
 */
package app.di5;

import app.device.repository.DeviceRepository2;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface SensorDeviceFactory {

    DeviceRepository2 createSensorDevice(DtoNetworkDevice networkDevice);
}
