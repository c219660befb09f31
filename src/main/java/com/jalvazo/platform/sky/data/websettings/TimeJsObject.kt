/*
 * Pairs an optional integer id with a mutable time string.
 */
package com.jalvazo.platform.sky.data.websettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeJsObject(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("time") var time: String? = null,
)
