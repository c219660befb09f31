package settings.db


import com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity

/**
 * Data access for the stored device settings.
 */
interface DeviceSettingsDao {
    /**
     * Returns null when no row has this device id.
     */
fun findByDeviceId(deviceId: String?): DeviceSettingsEntity?

    /**
     * inserts or updates a new instance based on a possible existing entry
     * @param device the new device settings
     */
suspend fun insert(device: DeviceSettingsEntity?): Any?
}
