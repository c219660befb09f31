package com.jalvazo.platform.sky.data.network.device.users

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Property id is tagged "uuid"; only id and key are non-null.
 */
@Keep
data class DeviceUserResource(
    @c_2("uuid")
    val id: String,

    @c_2("group")
    val group: String?,

    @c_2("key")
    val key: String,

    @c_2("name")
    val name: String?,

    @c_2("origin")
    val origin: String?,

    @c_2("status")
    val status: String?
)
