/*
 * Pairs an optional string id with a mutable time zone string read from "timezone".
 */
package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZoneJsObject(
    @SerializedName("id") val id: String? = null,
    @SerializedName("timezone") var timeZone: String? = null,
)
