/*
 * Gson reads two consent flags and a nested PrivacyResponseAgreementBody for each of crash
 * reporting and statistics; key "allow_send_stats" fills isAnalyticsEnabled and "auto_send_crash"
 * fills isCrashReportingEnabled.
 */
package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class PrivacyResponseBody(
        @SerializedName("allow_send_stats") val isAnalyticsEnabled: Boolean,
        @SerializedName("auto_send_crash") val isCrashReportingEnabled: Boolean,
        @SerializedName("crash_agreement") val crashReportingAgreement: PrivacyResponseAgreementBody,
        @SerializedName("stats_agreement") val analyticsAgreement: PrivacyResponseAgreementBody
)
