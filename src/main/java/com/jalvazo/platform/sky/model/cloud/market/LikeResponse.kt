package com.jalvazo.platform.sky.model.cloud.market

import com.google.gson.annotations.SerializedName as c_2

/**
 * likes is nullable, so callers must handle a response without a count.
 */
data class LikeResponse(
    @field:c_2("likes") val likes: Int?
)
