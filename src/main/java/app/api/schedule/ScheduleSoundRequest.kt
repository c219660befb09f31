@file:JvmName("ScheduleSoundRequestKt")

package app.api.schedule

import com.jalvazo.platform.sky.data.network.device.schedule.ScheduleSoundRequestBody
import com.jalvazo.platform.sky.model.info.Sound
import com.jalvazo.platform.sky.model.info.SoundCategory

/**
 * The leading flag is always true for bodies built here. The sound id is passed as read and gets
 * no fallback; the category falls back to notifications when none is set.
 */
fun Sound.toRequestBody(): ScheduleSoundRequestBody =
    ScheduleSoundRequestBody(true, id, category?.id ?: SoundCategory.NOTIFICATIONS.id)
