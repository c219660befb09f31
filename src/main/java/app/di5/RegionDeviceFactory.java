/*
 * Factory contract that creates a GroupRepository from a DtoNetworkDevice.
 */
package app.di5;

import app.account.GroupRepository;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface RegionDeviceFactory {

    GroupRepository createRegionDevice(DtoNetworkDevice regionDevice);
}
