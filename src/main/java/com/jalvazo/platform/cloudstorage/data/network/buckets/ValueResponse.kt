package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * updatedAt is a var, so it can be reassigned after construction.
 */
@Keep
data class ValueResponse(
    @field:c_2("name") val name: String,
    @field:c_2("value") val value: String,
    @field:c_2("updated_at") var updatedAt: Long,
    @field:c_2("is_sensitive") val isSensitive: Boolean?,
)
