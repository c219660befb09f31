package com.jalvazo.platform.sky.data.network.device.setup

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

@Keep
data class ActivateUserResponseBody(
    @c_2("group")
    val group: String,

    @c_2("key")
    val key: String,

    @c_2("name")
    val name: String,

    @c_2("status")
    val status: String,

    @c_2("uuid")
    val uuid: String
)
