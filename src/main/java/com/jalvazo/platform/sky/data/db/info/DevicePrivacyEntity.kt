package com.jalvazo.platform.sky.data.db.info

import androidx.annotation.Keep
import app.device.db.DevicePrivacyAgreement2 as DevicePrivacyAgreement

/**
 * Privacy settings of a device.
 *
 * @param autoSendCrash Whether the device may auto-send crash reports.
 * @param allowSendStats Whether the device is allowed to send statistics.
 * @param statsAgreement Statistics agreement.
 * @param crashAgreement Crash agreement.
 * */
@Keep
data class DevicePrivacyEntity(
    var autoSendCrash: Boolean? = null,
    val allowSendStats: Boolean? = null,
    val statsAgreement: DevicePrivacyAgreement? = null,
    var crashAgreement: DevicePrivacyAgreement? = null
)
