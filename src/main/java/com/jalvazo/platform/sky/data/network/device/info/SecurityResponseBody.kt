/*
 * Parsed security response holding the access value as a string.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SecurityResponseBody(
    @field:SerializedName("access")
    val access: String,
)
