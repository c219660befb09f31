package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * isSensitive defaults to false, so callers may omit it for ordinary values.
 */
@Keep
data class ValueRequest(
    @field:c_2("name") val name: String?,
    @field:c_2("value") val value: String?,
    @field:c_2("is_sensitive") val isSensitive: Boolean = false,
)
