/*
 * Factory contract that maps a DtoNetworkDevice to a ScreenLayoutService.
 */
package app.di5;

import app.device2.ScreenLayoutService;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface PowerDeviceFactory {

    ScreenLayoutService createPowerDevice(DtoNetworkDevice powerDevice);
}
