package com.jalvazo.platform.sky.model.cloud.market

import U5.c_2

/**
 * likes is nullable, so callers must handle a response without a count.
 */
data class LikeResponse(
    @field:c_2("likes") val likes: Int?
)
