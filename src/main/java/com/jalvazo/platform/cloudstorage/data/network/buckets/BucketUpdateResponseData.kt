/*
 * Maps hyphenated JSON keys onto Kotlin names here; the "bucket-name" value is exposed as
 * bucketId.
 */
package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BucketUpdateResponseData(
    @field:SerializedName("bucket-name") val bucketId: String?,
    @field:SerializedName("bucket-revision") val bucketRevision: String,
)
