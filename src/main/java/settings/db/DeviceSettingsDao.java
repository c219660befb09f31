package settings.db;

import Gb.d_2;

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
    Object insert(DeviceSettingsEntity device, d_2 $completion);
}
