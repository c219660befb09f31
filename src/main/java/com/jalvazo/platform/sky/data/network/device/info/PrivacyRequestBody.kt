/*
 * Gson writes these four fields under the snake_case keys given, so a Kotlin name like
 * confirmedSendStatsAgreementVersion appears as "confirmed_stat_agreement" in the JSON.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class PrivacyRequestBody(
        @SerializedName("auto_send_crash") val autoSendCrash: Boolean,
        @SerializedName("allow_send_stats") val allowSendStats: Boolean,
        @SerializedName("confirmed_stat_agreement") val confirmedSendStatsAgreementVersion: Int,
        @SerializedName("confirmed_crash_agreement") val confirmedSendCrashAgreementVersion: Int
)
