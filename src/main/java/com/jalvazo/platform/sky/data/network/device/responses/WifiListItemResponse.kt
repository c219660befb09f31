package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class WifiListItemResponse(
    @JsonFieldName(MAC) val address: String,
    @JsonFieldName(ENCRYPTION) val encryption: String,
    @JsonFieldName(NAME) val essid: String,
    @JsonFieldName(MODE) val mode: String,
    @JsonFieldName(STRENGTH) val strength: Int

) {
    /**
     * The constant names differ from their keys: NAME holds "essid" and MAC holds "address".
     */
    companion object {
        private const val NAME = "essid"
        private const val MAC = "address"
        private const val ENCRYPTION = "encryption"
        private const val MODE = "mode"
        private const val STRENGTH = "strength"

    }
}
