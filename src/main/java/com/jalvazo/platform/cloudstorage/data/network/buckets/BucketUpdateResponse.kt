/*
 * Gson target for a bucket update reply: a status string wrapping the bucket's name and revision.
 */
package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BucketUpdateResponse(
    @field:SerializedName("status") val status: String,
    @field:SerializedName("data") val data: BucketUpdateResponseData,
)
