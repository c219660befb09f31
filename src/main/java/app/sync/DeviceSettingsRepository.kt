package app.sync

import app.device.convert.ModelEntityMappers
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.settings.DeviceSettings
import settings.api.DeviceSettingsApi
import settings.db.DeviceSettingsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Provides the device settings of a network device.
 *
 * New data is requested from the API when:
 * - local device settings don't exist
 * - a refresh is forced
 */
class DeviceSettingsRepository(
    private val device: DtoNetworkDevice,
    private val settingsSchemaDao: DeviceSettingsDao,
    private val settingsSchemaApi: DeviceSettingsApi
) : BackgroundSyncer {

    override suspend fun runSync(force: Boolean): DeviceSettings? {
        // check for device settings
        val localSettingsEntity = withContext(Dispatchers.IO) { settingsSchemaDao.findByDeviceId(device.id) }
        val localSettings = localSettingsEntity?.let { ModelEntityMappers.settingsFromEntity(it) }
        // A forced refresh skips the cache. If fetchSettings throws, nothing is written and the
        // stored entry stays unchanged.
        if (localSettings == null || force) {
            // get device settings from server
            val deviceSettings = settingsSchemaApi.fetchSettings()
            // update local database
            val settingsEntity = ModelEntityMappers.settingsToEntity(deviceSettings, device.id)
            // The insert comes after the fetch succeeds, so the returned settings always match
            // what was just stored.
            settingsSchemaDao.insert(settingsEntity)
            return deviceSettings
        }
        // found in local database
        return localSettings
    }
}
