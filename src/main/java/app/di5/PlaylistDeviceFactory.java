/*
 * Factory contract that creates a BackgroundSyncer for a given DtoNetworkDevice.
 */
package app.di5;

import app.sync.BackgroundSyncer;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface PlaylistDeviceFactory {
    BackgroundSyncer createPlaylistDevice(DtoNetworkDevice playlistDevice);
}
