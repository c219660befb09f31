/*
 * Implements DeviceSoundApi by sending one device's notification and filter settings through a
 * BluetoothNotificationsApi that is built once, at construction. Each method makes a single
 * suspend call on that api. The two read methods pass the response through DeviceMapper to produce
 * a NotificationsConfig or a LanvoVelConfig. Every Exception is caught and rethrown as the
 * exception that DeviceExceptionMapper maps it to, so callers get the mapped exception rather than
 * the raw one.
 */
package app.bluetooth

import android.content.Context
import api.mapper.DeviceMapper
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothDeviceRequest
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothNotificationEnableRequest
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothNotificationsRequest
import com.jalvazo.platform.sky.data.network.device.requests.NotificationSoundRequest
import com.jalvazo.platform.model.notifications.LanvoVelConfig
import com.jalvazo.platform.model.notifications.NotificationsConfig
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory

class BluetoothSettings(context: Context, device: DtoNetworkDevice) :
    BaseApiFactory(context),
    DeviceSoundApi {
    /**
     * Built with a DEVICE request for the device passed to the constructor, so every call below is
     * scoped to that one device.
     */
    private val api: BluetoothNotificationsApi = createApi(
        BluetoothNotificationsApi::class.java,
        ApiRequest(ApiRequest.RequestType.DEVICE, device)
    )

    /**
     * The request carries the category id and the sound's id, and a null sound sends a null sound
     * id.
     */
    override suspend fun setNotificationSound(category: SoundCategory, sound: Sound?) = try {
        api.updateNotifications(
            BluetoothNotificationsRequest(
                sound = NotificationSoundRequest(
                    category.id,
                    sound?.id
                )
            )
        )
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    /**
     * The category id goes as its own argument, and the request body holds only the enabled flag.
     */
    override suspend fun setNotificationEnabled(categoryId: String, enabled: Boolean) = try {
        api.updateNotificationDevice(
            categoryId,
            BluetoothNotificationEnableRequest(enabled)
        )
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun getNotifications(): NotificationsConfig = try {
        DeviceMapper.INSTANCE.toNotificationsConfig(api.getNotifications())
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun setFilterNames(filters: List<String>) = try {
        // The names are joined with commas and no spaces, so [a, b] becomes "a,b", and that single
        // string is passed to deleteLanvoVelWhitelist.
        api.deleteLanvoVelWhitelist(filters.joinToString(","))
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun setFilters(filters: List<String>) = try {
        // Unlike setFilterNames, this passes the list to updateLanvoVelWhitelist as it is, without
        // joining.
        api.updateLanvoVelWhitelist(filters)
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun setDevice(deviceId: String) = try {
        // Wraps the id in a BluetoothDeviceRequest for addNotificationDevice.
        api.addNotificationDevice(BluetoothDeviceRequest(deviceId))
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun getNotificationFilters(): LanvoVelConfig = try {
        DeviceMapper.INSTANCE.toLanvoVelConfig(api.getLanvoVel())
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }
}
