/*
 * Wraps a single DeviceAccessMode value as the security information.
 */
package com.jalvazo.platform.sky.model.info

import com.jalvazo.platform.sky.model.device.DeviceAccessMode

data class Security(
    val access: DeviceAccessMode
)
