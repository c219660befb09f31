/*
 * Factory contract that produces a FirmwareRepository for a given DtoNetworkDevice.
 */
package app.di5;

import app.firmware2.FirmwareRepository;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface ClockDeviceFactory {

    FirmwareRepository createClockDevice(DtoNetworkDevice clockDevice);
}
