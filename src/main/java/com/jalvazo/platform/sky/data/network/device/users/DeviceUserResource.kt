/*
 * Gson maps a device user from JSON and reads the uuid key into the property id; only id and key
 * are non-null, and the other four may be null.
 */
package com.jalvazo.platform.sky.data.network.device.users

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeviceUserResource(
    @SerializedName("uuid")
    val id: String,

    @SerializedName("group")
    val group: String?,

    @SerializedName("key")
    val key: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("origin")
    val origin: String?,

    @SerializedName("status")
    val status: String?
)
