/*
 * Holds a time, its zone offset and an optional zone id and locale, which Gson writes under
 * snake_case JSON keys.
 */
package com.jalvazo.platform.sky.data.network.device.setup

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AccountRequestBody(
    @SerializedName("time")
    val time: String,

    @SerializedName("time_zone_offset")
    val time_zone_offset: Int,

    @SerializedName("time_zone_id")
    val time_zone_id: String?,

    @SerializedName("locale")
    val locale: String?
)
