/*
 * Gson maps a JSON object's single "locale" string field into this holder.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class LocaleResponseBody(
        @SerializedName("locale")
        val locale: String
)
