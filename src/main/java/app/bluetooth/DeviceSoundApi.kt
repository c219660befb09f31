package app.bluetooth


import com.jalvazo.platform.model.notifications.LanvoVelConfig
import com.jalvazo.platform.model.notifications.NotificationsConfig
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory


/**
 * The device's phone-notification settings over its local API (BluetoothSettings): sounds, the
 * per-category switch, the app filter and the phone's registration.
 */
interface DeviceSoundApi {
suspend fun getNotifications(): NotificationsConfig

suspend fun setDevice(deviceId: String)

suspend fun getNotificationFilters(): LanvoVelConfig

suspend fun setNotificationSound(category: SoundCategory, sound: Sound?)

suspend fun setFilters(filters: List<String>)

suspend fun setFilterNames(filters: List<String>)

suspend fun setNotificationEnabled(categoryId: String, enabled: Boolean)
}
