/*
 * Pairs a device ID with its audio info; @Keep shields it from shrinker renaming.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DeviceInfoAudio

@Keep
data class DeviceInfoAudioUpdate(
    val deviceId: String,
    val audio: DeviceInfoAudio,
)
