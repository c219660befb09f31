/*
 * Stores and updates one device's settings in a local database through a DAO taken from the
 * database object. Almost every update becomes one DAO write keyed by the device id given at
 * construction, and these calls throw when that id is null. updateBrightness can take its own id.
 * updateDeviceInfo uses the id inside the info it is given.
 */
package app.device.db

import app.device.convert.ModelEntityMappers
import app.util2.AppLogger
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase
import com.jalvazo.platform.sky.data.db.info.DeviceInfoScreenSaverModesUpdate
import com.jalvazo.platform.sky.data.db.info.DevicePrivacyEntityUpdate
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig
import com.jalvazo.platform.sky.model.info.DeviceLocale
import com.jalvazo.platform.sky.model.info.DevicePrivacy
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig
import com.jalvazo.platform.sky.model.info.ScreenSaverMode

/**
 * With the default null id, only updateBrightness with an explicit id and updateDeviceInfo can
 * run; every other call fails at its non-null assertion.
 */
class DeviceInfoDbDataSource(private val deviceId: String? =null, db: JalvaZoDatabase): DeviceSettingsApi {
    private val dao: DeviceInfoDao = db.skyLayoutDao

    override suspend fun fetchSettings() = dao.getSettings(deviceId!!)

    /**
     * The locale is stored as its toString text, not as a structured value.
     */
    override suspend fun updateLocale(locale: DeviceLocale) = dao.updateLocale(deviceId!!, locale.toString())

    /**
     * An explicit deviceId wins, otherwise the constructed id is used; if both are null the call
     * throws.
     */
    override suspend fun updateBrightness(
        deviceId: String?,
        brightness: Int,
        automatic: Boolean,
        sensible: Boolean
    ) = dao.updateBrightness(
        deviceId = deviceId ?: this.deviceId!!,
        brightness = brightness,
        brightnessIsAutomatic = automatic,
        hasBrightnessSensor = sensible
    )

    /**
     * Only the Wi-Fi connection indicator flag from the config is written.
     */
    override suspend fun updateGuiIndicators(config: DeviceGuiIndicatorsConfig) =
        dao.updateWifiIndicator(deviceId!!, config.isWifiConnectionIndicatorEnabled)

    override suspend fun updateDeviceName(name: String) = dao.updateDeviceName(deviceId!!, name)

    override suspend fun updateMode(mode: DeviceMode) = dao.updateMode(deviceId!!, mode.id)

    override suspend fun updatePrivacy(privacy: DevicePrivacy) {
        val modelEntity = ModelEntityMappers.devicePrivacyToEntity(privacy)
        dao.updatePrivacy(DevicePrivacyEntityUpdate(deviceId!!, modelEntity))
    }

    override suspend fun updateTimeZone(timeZone: String) = dao.updateTimeZone(deviceId!!, timeZone)

    /**
     * Two separate DAO writes: the modes map built from the list and selected mode, then an
     * enabled flag that is false only for Off.
     */
    override suspend fun updateScreenSaver(list: List<ScreenSaverMode>, mode: ScreenSaverMode) {
        dao.updateScreenSaverModes(
            DeviceInfoScreenSaverModesUpdate(deviceId!!, ModelEntityMappers.screenSaverModesToMap(list, mode))
        )
        dao.updateScreenSaverEnabled(deviceId!!, mode !is ScreenSaverMode.Off)
    }

    override suspend fun updateVolume(volume: Int) = dao.updateVolume(deviceId!!, volume)

    override suspend fun updateDeviceInfo(info: DeviceInfo) {
        // The result is nullable: only true updates, while false or null inserts.
        val exist = dao.existsById(info.deviceId)

        if (exist == true)
            dao.updateInfo(info)
        else {

            AppLogger.debug("DeviceInfoDbDataSource", "Inserting device to DB: ${info.deviceId}")

            dao.insertInfo(info)
        }
    }

    override suspend fun updateDescription(description: String) = dao.updateDescription(deviceId!!, description)

    /**
     * Arguments are positional, so their order must match the DAO method's parameters.
     */
    override suspend fun updatePrivacyConfig(config: DevicePrivacyConfig) = dao.updatePrivacyConfig(
        deviceId!!,
        config.isShareAnalyticsEnabled,
        config.analyticsAgreementVersion,
        config.isShareCrashReportsEnabled,
        config.crashReportsAgreementVersion
    )
}
