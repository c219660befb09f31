package app.bluetooth


import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory


/**
 * Suspend-style calls whose Continuation and List parameters are raw, so these signatures do not
 * check element or result types.
 */
interface DeviceSoundApi {
suspend fun getSounds(): Any?

suspend fun getSound(id: String?): Any?

suspend fun getSoundCategories(): Any?

suspend fun playSound(soundCategory: SoundCategory?, sound: Sound?): Any?

suspend fun playSounds(ids: List<*>?): Any?

suspend fun stopSounds(ids: List<*>?): Any?

suspend fun setSoundEnabled(id: String?, enabled: Boolean): Any?
}
