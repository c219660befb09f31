/*
 * Callbacks through which device rows report a tap, a long press, and on/off or brightness
 * changes.
 */
package app.devices.adapter;

import com.jalvazo.platform.sky.model.JalvaZoDevice;

public interface DeviceItemListener {
    void onDeviceClick(JalvaZoDevice device);

    void onDeviceLongClick(JalvaZoDevice device);

    void onDeviceStateChanged(JalvaZoDevice device, int brightness, boolean on);
}
