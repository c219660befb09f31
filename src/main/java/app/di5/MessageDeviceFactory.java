/*
 * Factory contract that builds a ScheduleRepository for one DtoNetworkDevice.
 */
package app.di5;

import app.api.schedule.ScheduleRepository;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface MessageDeviceFactory {
    ScheduleRepository createMessageDevice(DtoNetworkDevice messageDevice);
}
