/*
 * Models the firmware info JSON that Gson fills by key, where only changelog and size are declared
 * nullable.
 */
package com.jalvazo.platform.sky.data.network.cloud.firmware

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FirmwareInfoResponse(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("version") val version: String,
    @field:SerializedName("changelog") val changelog: String?,
    @field:SerializedName("size") val size: Long?,
)
