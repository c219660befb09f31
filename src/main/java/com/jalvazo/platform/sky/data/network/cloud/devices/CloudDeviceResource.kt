/*
 * Describes one device record from the cloud, with Gson binding each property to the JSON key in
 * its annotation.
 */
package com.jalvazo.platform.sky.data.network.cloud.devices

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Several names differ from their keys: local_id fills deviceId, internal_ip fills localAddress,
 * and relation fills userRelation. Only masterKey is nullable.
 */
@Keep
data class CloudDeviceResource(
    @SerializedName("id") val id: String,
    @SerializedName("sn") val serialNumber: String,
    @SerializedName("model") val model: String,
    @SerializedName("local_id") val deviceId: String,
    @SerializedName("platform_code") val platformCode: String,
    @SerializedName("name") val name: String,
    @SerializedName("internal_ip") val localAddress: String,
    @SerializedName("is_contrafact") val isContrafact: Boolean,
    @SerializedName("ssid") val ssid: String,
    @SerializedName("relation") val userRelation: String,
    @SerializedName("master_key") val masterKey: String? = null
)
