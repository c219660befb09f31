/*
 * Gson body carrying the new name, serialized under the key "device_name".
 */
package com.jalvazo.platform.sky.data.network.device.managment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RenameDeviceBody(
    @field:SerializedName("device_name")
    val newName: String,
)
