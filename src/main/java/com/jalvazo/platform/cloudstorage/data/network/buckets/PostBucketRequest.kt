/*
 * Body for creating a bucket; the id property is sent under the JSON key "name".
 */
package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PostBucketRequest(
    @field:SerializedName("name") val id: String,
    @field:SerializedName("title") val title: String?,
)
