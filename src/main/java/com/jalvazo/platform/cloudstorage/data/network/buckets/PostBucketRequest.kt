package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * The id property is paired with the "name" key; title may be null.
 */
@Keep
data class PostBucketRequest(
    @field:c_2("name") val id: String,
    @field:c_2("title") val title: String?,
)
