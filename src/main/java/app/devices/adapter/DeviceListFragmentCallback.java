/*
 * Single callback that receives a device list fragment instance.
 */
package app.devices.adapter;

import com.jalvazo.platform.sky.ui.devices.DeviceListFragment;

public interface DeviceListFragmentCallback {
    void onFragmentReady(DeviceListFragment fragment);
}
