/*
 * One entry of a key-value post; isSensitive defaults to false, so callers can omit it for
 * ordinary values.
 */
package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ValueRequest(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("value") val value: String?,
    @field:SerializedName("is_sensitive") val isSensitive: Boolean = false,
)
