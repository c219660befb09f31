/*
 * Describes one Wi-Fi network in a list, with its address, encryption, name, mode and an int
 * strength, each read from the JSON key named in its constant.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WifiListItemResponse(
    @SerializedName(MAC) val address: String,
    @SerializedName(ENCRYPTION) val encryption: String,
    @SerializedName(NAME) val essid: String,
    @SerializedName(MODE) val mode: String,
    @SerializedName(STRENGTH) val strength: Int

) {
    /**
     * Constant names do not always match their keys: MAC holds "address" and NAME holds "essid".
     */
    companion object {
        private const val NAME = "essid"
        private const val MAC = "address"
        private const val ENCRYPTION = "encryption"
        private const val MODE = "mode"
        private const val STRENGTH = "strength"

    }
}
