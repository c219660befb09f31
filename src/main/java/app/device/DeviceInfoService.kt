/*
 * Domain-level device queries. Sounds are handled through SoundCategory and Sound objects, and
 * getDeviceInfo's twelve Boolean flags carry the same names as the Int query flags of
 * DeviceApi.getDeviceInfoFiltered.
 */
package app.device

import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory

interface DeviceInfoService {
   suspend fun setSound(category: SoundCategory, sound: Sound)

   suspend fun getSoundsByCategory(category: SoundCategory): List<Sound>

   // Each flag left out (null) is not asked for.
   suspend fun getDeviceInfo(display: Boolean? = null, audio: Boolean? = null, wifi: Boolean? = null, bluetooth: Boolean? = null, apps: Boolean? = null, screensaver: Boolean? = null, memory: Boolean? = null, privacy: Boolean? = null, guiStatusIndicators: Boolean? = null, status: Boolean? = null, clock: Boolean? = null, touch: Boolean? = null): com.jalvazo.platform.model.device.DeviceInfo
}
