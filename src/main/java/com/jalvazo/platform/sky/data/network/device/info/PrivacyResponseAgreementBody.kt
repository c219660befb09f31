package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * textUrl is non-null, so every agreement has to carry a text link.
 */
@Keep
data class PrivacyResponseAgreementBody(
        @c_2("confirmed_version") val confirmedVersion: Int,
        @c_2("current_version") val currentVersion: Int,
        @c_2("text_url") val textUrl: String
)
