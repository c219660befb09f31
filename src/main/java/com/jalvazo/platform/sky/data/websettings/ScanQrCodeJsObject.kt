/*
 * Wraps a QR scan request: a required ScanQrCodeConfig under "config" and an optional "data"
 * string.
 */
package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import app.websettings.mapper.ScanQrCodeConfig
import com.google.gson.annotations.SerializedName

@Keep
data class ScanQrCodeJsObject(
    @SerializedName("config") val config: ScanQrCodeConfig,
    @SerializedName("data") val data: String? = null
)
