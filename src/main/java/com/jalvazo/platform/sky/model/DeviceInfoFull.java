/*
 * Mutable holder that pairs a device's info with its access mode, which starts as Private.
 */
package com.jalvazo.platform.sky.model;

import kotlin.jvm.internal.Intrinsics;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;

public final class DeviceInfoFull {
   /**
    * Null until setDeviceInfo is called.
    */
   private DeviceInfo deviceInfo;
   private DeviceAccessMode deviceAccess = DeviceAccessMode.Private;


   public final DeviceInfo getDeviceInfo() {
      return this.deviceInfo;
   }

   public final void setDeviceInfo(DeviceInfo deviceInfo) {
      this.deviceInfo = deviceInfo;
   }

   public final DeviceAccessMode getDeviceAccess() {
      return this.deviceAccess;
   }

   public final void setDeviceAccess(DeviceAccessMode deviceAccess) {
      // Throws on null, so deviceAccess can never hold null.
      Intrinsics.checkNotNullParameter(deviceAccess, "<set-?>");
      this.deviceAccess = deviceAccess;
   }
}
