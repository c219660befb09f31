package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Keep retains these fields through shrinking; only updatedAt is declared non-null.
 */
@Keep
data class BucketResource(
    @field:c_2("title") val title: String?,
    @field:c_2("revision") val revision: String?,
    @field:c_2("updated_at") val updatedAt: Long,
)
