/*
 * Carries a single status; without @SerializedName, Gson keys it by its property name.
 */
package com.jalvazo.platform.sky.data.network.device.setup

import androidx.annotation.Keep

@Keep
data class ActivateUserStatusRequestBody (
    val status: String
)
