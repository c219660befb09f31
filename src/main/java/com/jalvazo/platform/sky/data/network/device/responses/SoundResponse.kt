/*
 * Holds a list of sound id strings, with no serialized names set.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep

@Keep
data class SoundResponse(
    val soundIds: List<String>
)
