/*
 * Callbacks for clicks in the device list: the add row or a chosen device.
 */
package app.device3;

import com.jalvazo.platform.sky.model.JalvaZoDevice;

public interface DeviceListListener {
   void onAddDevice();

   void onDeviceSelected(JalvaZoDevice device);
}
