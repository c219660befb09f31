package app.device.dao;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.DeviceStatus;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

/**
 * Methods taking a Continuation are Kotlin suspend functions. The Object they return is either the
 * result or the coroutine suspension marker, so callers must not cast it straight to a result
 * type.
 */
public interface JalvaZoDeviceApi {
  Object addDevice(JalvaZoDevice device, Continuation continuation);

  Object checkForUpdates(Continuation continuation);

  Object deleteDevice(String deviceId, Continuation continuation);

  Object fetchAllDevices(Continuation continuation);

  Object getAccountInfo(Continuation continuation);

  /**
   * Takes no Continuation, so it returns at once without suspending.
   */
  LiveData observeDevice(String deviceId);

  LiveData observeDevices();

  Object setFirmwareUpgrade(String deviceId, boolean allowFirmwareUpgrade, Continuation continuation);

  Object setDeviceMode(String deviceId, String mode, Continuation continuation);

  Object setCounterfeit(String deviceId, boolean counterfeit, Continuation continuation);

  Object setDeviceName(String deviceId, String name, Continuation continuation);

  Object setDeviceStatus(String deviceId, DeviceStatus status, Continuation continuation);

  Object setDeviceShared(String deviceId, boolean allowDeviceShared, Continuation continuation);

  Object setScreenOn(String deviceId, boolean state, Continuation continuation);

  Object setSyncWithCloud(String deviceId, boolean inSyncWithCloud, Continuation continuation);

  Object setWifiAccessMode(String deviceId, WifiAccessMode wifiAccessMode, Continuation continuation);

  Object syncDevices(Continuation continuation);

  Object updateDevice(JalvaZoDevice device, Continuation continuation);
}
