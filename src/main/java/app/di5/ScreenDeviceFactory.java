/*
 * Factory contract that creates a DeviceClient for a given DtoNetworkDevice.
 */
package app.di5;

import app.device.DeviceClient;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface ScreenDeviceFactory {
    DeviceClient createScreenDevice(DtoNetworkDevice networkDevice);
}
