package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * Key names differ from the properties: allow_send_stats becomes isAnalyticsEnabled and
 * auto_send_crash becomes isCrashReportingEnabled.
 */
@Keep
data class PrivacyResponseBody(
        @c_2("allow_send_stats") val isAnalyticsEnabled: Boolean,
        @c_2("auto_send_crash") val isCrashReportingEnabled: Boolean,
        @c_2("crash_agreement") val crashReportingAgreement: PrivacyResponseAgreementBody,
        @c_2("stats_agreement") val analyticsAgreement: PrivacyResponseAgreementBody
)
