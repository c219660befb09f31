/*
 * Describes one icon's metadata parsed by Gson.
 */
package com.jalvazo.platform.sky.data.network.cloud.privivio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * name and url are required non-null strings, author and type may be null, and id alone is
 * mutable.
 */
@Keep
data class IconInfoResource(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("author") val author: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String,
    @SerializedName("type") val type: String? = null
)
