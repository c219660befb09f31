/*
 * Factory contract whose single method turns a DtoNetworkDevice into a LayoutSetupService.
 */
package app.di5;

import app.device2.LayoutSetupService;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface BrightnessDeviceFactory {
    LayoutSetupService createBrightnessDevice(DtoNetworkDevice brightnessDevice);
}
