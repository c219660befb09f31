/*
 * Identifies a QR code setting by a nullable Int id and a nullable String settingId.
 */
package com.jalvazo.platform.sky.model.websettings

data class QrCodeSettingConfig(
    val id: Int?,
    val settingId: String?
)
