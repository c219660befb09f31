package com.jalvazo.platform.cloudstorage.data.network.buckets

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Both status and data are non-null, unlike most fields in this package.
 */
@Keep
data class BucketUpdateResponse(
    @field:c_2("status") val status: String,
    @field:c_2("data") val data: BucketUpdateResponseData,
)
