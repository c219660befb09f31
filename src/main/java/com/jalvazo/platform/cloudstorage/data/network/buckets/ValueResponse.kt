/*
 * One stored value from the server; updatedAt is mutable, and isSensitive is nullable for replies
 * without that flag.
 */
package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ValueResponse(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("value") val value: String,
    @field:SerializedName("updated_at") var updatedAt: Long,
    @field:SerializedName("is_sensitive") val isSensitive: Boolean?,
)
