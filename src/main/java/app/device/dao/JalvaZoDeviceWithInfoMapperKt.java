/*
 * Builds a JalvaZoDevice from the stored entity through toDevice, then attaches the accompanying
 * info object to it.
 */
package app.device.dao;

import com.jalvazo.platform.sky.data.db.device.JalvaZoDeviceWithFullInfo;
import com.jalvazo.platform.sky.model.JalvaZoDevice;

public abstract class JalvaZoDeviceWithInfoMapperKt {
  public static final JalvaZoDevice toDeviceWithInfo(JalvaZoDeviceWithFullInfo info) {
    JalvaZoDevice device = JalvaZoDeviceMapperKt.toDevice(info.getDevice());
    device.setInfo(info.getInfo());
    return device;
  }
}
