/*
 * Pairs a device ID with its privacy settings; @Keep stops shrinkers renaming its members.
 */
package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import com.jalvazo.platform.model.device.DevicePrivacy

@Keep
data class DeviceInfoPrivacyUpdate(
    val deviceId: String,
    val privacy: DevicePrivacy
)
