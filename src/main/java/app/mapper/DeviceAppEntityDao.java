package app.mapper;

import androidx.lifecycle.LiveData;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for {@link DeviceAppEntity}.
 */
public interface DeviceAppEntityDao {

  LiveData observeElraVia(String deviceId);

  void insertApps(List<DeviceAppEntity> list);

  Object loadApp(String packageName, Continuation<? super List<DeviceAppEntity>> continuation);

  Object updateDeviceApp(String deviceId, String packageName, Continuation<? super DeviceAppEntity> continuation);

  Object replaceApps(String deviceId, List<DeviceAppEntity> list, Continuation<? super List<DeviceAppEntity>> continuation);

  void deleteAppsByDevice(String deviceId);

  /**
   * Replaces all apps of a device: removes the stored ones, then inserts the given list
   * with its device id set to the given one.
   */
  abstract class DeviceAppEntityDaoHelper {
    public static Object replaceAppsForDevice(DeviceAppEntityDao dao, String deviceId, List list, Continuation continuation) {
      // Deletion runs first, so after the insert the device holds exactly the given list.
      dao.deleteAppsByDevice(deviceId);

      for (DeviceAppEntity deviceAppEntity : (List<DeviceAppEntity>) list) {
        // Entities are changed in place, so the caller's objects now carry this deviceId too.
        deviceAppEntity.setDeviceId(deviceId);
      }

      dao.insertApps(list);

      return Unit.INSTANCE;
    }
  }
}
