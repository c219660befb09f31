/*
 * Holds a nullable QR code config plus optional string data that defaults to null.
 */
package com.jalvazo.platform.sky.model.websettings

data class QrCodeSetting(
    val config: QrCodeSettingConfig?,
    val data: String? = null
)
