/*
 * Gson request wrapping one optional NotificationSoundRequest under the key "sound".
 */
package com.jalvazo.platform.sky.data.network.device.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BluetoothNotificationsRequest(
    @field:SerializedName("sound")
    val sound: NotificationSoundRequest?,
)
