package com.jalvazo.platform.sky.data.network.device.setup

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

@Keep
data class AccountRequestBody(
    @c_2("time")
    val time: String,

    @c_2("time_zone_offset")
    val time_zone_offset: Int,

    @c_2("time_zone_id")
    val time_zone_id: String?,

    @c_2("locale")
    val locale: String?
)
