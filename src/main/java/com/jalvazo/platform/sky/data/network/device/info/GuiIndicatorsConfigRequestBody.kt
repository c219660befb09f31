/*
 * Serializes the Wi-Fi connection indicator toggle into a request under the JSON key
 * wifi_connection.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class GuiIndicatorsConfigRequestBody(
    @SerializedName("wifi_connection")
    val isWifiConnectionIndicatorEnabled: Boolean,
)
