/*
 * Models a device's reported Wi-Fi state, including its mode, addressing, router, netmask and DNS
 * servers.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.jalvazo.platform.sky.model.JalvaZoDevice.WifiMode

/**
 * Property names here serve as the JSON keys.
 */
@Keep
data class WifiResponse(
    val available: Boolean,
    val active: Boolean,
    val address: String,
    val essid: String,
    val mode: WifiMode,
    val ip: String,
    val router: String,
    val netmask: String,
    val dns: List<String>
)
