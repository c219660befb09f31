package com.jalvazo.platform.sky.model.info

import androidx.annotation.Keep

/**
 * Device supported regions.
 *
 * @param supported List of device supported regions.
 */
@Keep
data class DeviceRegions(
    val supported: List<String>
)
