/*
 * Holds one bucket's JSON fields as read by Gson; title and revision are nullable, so missing keys
 * read as null.
 */
package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BucketResource(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("revision") val revision: String?,
    @field:SerializedName("updated_at") val updatedAt: Long,
)
