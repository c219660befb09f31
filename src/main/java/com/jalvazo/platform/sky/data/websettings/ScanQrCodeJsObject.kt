package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import app.websettings.mapper.ScanQrCodeConfig
import com.google.gson.annotations.SerializedName as c_2

/**
 * config is required and non-null; only data may be left out.
 */
@Keep
data class ScanQrCodeJsObject(
    @c_2("config") val config: ScanQrCodeConfig,
    @c_2("data") val data: String? = null
)
