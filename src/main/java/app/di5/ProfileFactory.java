/*
 * Factory contract that builds a SetupRepository for one DtoNetworkDevice.
 */
package app.di5;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import device.setup.SetupRepository;

public interface ProfileFactory {
    SetupRepository createProfile(DtoNetworkDevice profileDevice);
}
