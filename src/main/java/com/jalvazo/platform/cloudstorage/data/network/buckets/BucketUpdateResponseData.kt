package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * bucketId is paired with the "bucket-name" key; only bucketRevision is non-null.
 */
@Keep
data class BucketUpdateResponseData(
    @field:c_2("bucket-name") val bucketId: String?,
    @field:c_2("bucket-revision") val bucketRevision: String,
)
