/*
 * Gson fills all five non-null properties from same-named JSON keys, but a key missing from the
 * JSON can still leave one null despite its type.
 */
package com.jalvazo.platform.sky.data.network.device.setup

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ActivateUserResponseBody(
    @SerializedName("group")
    val group: String,

    @SerializedName("key")
    val key: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("uuid")
    val uuid: String
)
