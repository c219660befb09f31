/*
 * Factory contract that produces a DeviceSoundApi for a given DtoNetworkDevice.
 */
package app.di5;

import app.bluetooth.DeviceSoundApi;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface TimerDeviceFactory {

    DeviceSoundApi createTimerDevice(DtoNetworkDevice timerDevice);
}
