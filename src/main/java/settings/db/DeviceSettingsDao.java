package settings.db;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity;

/**
 * Data access for the stored device settings.
 */
public interface DeviceSettingsDao
{
    /**
     * Returns null when no row has this device id.
     */
    DeviceSettingsEntity findByDeviceId(String deviceId);

    /**
     * inserts or updates a new instance based on a possible existing entry
     * @param device the new device settings
     */
    Object insert(DeviceSettingsEntity device, Continuation $completion);
}
