/*
 * Gson fills the nullable like count from the JSON "likes" key.
 */
package com.jalvazo.platform.sky.model.cloud.market

import com.google.gson.annotations.SerializedName

data class LikeResponse(
    @field:SerializedName("likes") val likes: Int?
)
