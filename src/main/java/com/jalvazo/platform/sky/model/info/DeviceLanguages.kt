package com.jalvazo.platform.sky.model.info

import androidx.annotation.Keep

/**
 * Device supported languages.
 *
 * @param supported List of device supported languages.
 */
@Keep
data class DeviceLanguages(
    val supported: List<String>
)
