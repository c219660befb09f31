package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Nested Cloud User Binding Resource block.
 */
@Keep
data class CloudUserBindingResource(
    @SerializedName("status") val status: String,
    @SerializedName("user_id") val userId: String?
)
