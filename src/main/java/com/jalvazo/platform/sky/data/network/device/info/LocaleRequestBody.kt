/*
 * Wraps a locale string as a request body; with no @SerializedName, its JSON key comes from the
 * field name under the naming policy.
 */
package com.jalvazo.platform.sky.data.network.device.info

import androidx.annotation.Keep

@Keep
data class LocaleRequestBody(
    val locale: String,
)
