package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Mirrors GuiIndicatorsConfigRequestBody, which has the same single field and key.
 */
@Keep
data class GuiIndicatorsConfigResponseBody(
    @c_2("wifi_connection")
    val isWifiConnectionIndicatorEnabled: Boolean,
)
