/*
 * Pairs a device id with an optional IP that defaults to null.
 */
package com.jalvazo.platform.sky.data.db.device

import androidx.annotation.Keep

@Keep
data class JalvaZoDeviceUpdate(val deviceId: String, val ip: String? = null)
