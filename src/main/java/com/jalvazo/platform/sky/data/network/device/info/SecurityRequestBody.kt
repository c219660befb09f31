/*
 * JSON request body carrying an optional security access value.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SecurityRequestBody(
    @field:SerializedName("access")
    val access: String?,
)
