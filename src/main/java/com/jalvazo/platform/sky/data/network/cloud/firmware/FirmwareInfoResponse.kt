package com.jalvazo.platform.sky.data.network.cloud.firmware

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

@Keep
data class FirmwareInfoResponse(
    @field:c_2("name") val name: String,
    @field:c_2("version") val version: String,
    @field:c_2("changelog") val changelog: String?,
    @field:c_2("size") val size: Long?,
)
