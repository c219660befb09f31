/*
 * Pairs a device id with the privacy settings to apply to it.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep

@Keep
data class DevicePrivacyEntityUpdate(
    val deviceId: String,
    val privacy: DevicePrivacyEntity
)
