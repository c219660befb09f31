package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Nested Cloud User Binding Resource block.
 */
@Keep
data class CloudUserBindingResource(
    @c_2("status") val status: String,
    @c_2("user_id") val userId: String?
)
