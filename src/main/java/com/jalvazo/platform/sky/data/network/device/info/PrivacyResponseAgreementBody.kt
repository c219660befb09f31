/*
 * Describes one agreement as Gson reads it: a confirmed version, a current version and a string
 * under "text_url".
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class PrivacyResponseAgreementBody(
        @SerializedName("confirmed_version") val confirmedVersion: Int,
        @SerializedName("current_version") val currentVersion: Int,
        @SerializedName("text_url") val textUrl: String
)
