package com.jalvazo.platform.sky.data.network.device.info

import com.google.gson.annotations.SerializedName as c_2

import androidx.annotation.Keep

/**
 * The agreement version fields are sent under the shorter keys confirmed_stat_agreement and
 * confirmed_crash_agreement.
 */
@Keep
data class PrivacyRequestBody(
        @c_2("auto_send_crash") val autoSendCrash: Boolean,
        @c_2("allow_send_stats") val allowSendStats: Boolean,
        @c_2("confirmed_stat_agreement") val confirmedSendStatsAgreementVersion: Int,
        @c_2("confirmed_crash_agreement") val confirmedSendCrashAgreementVersion: Int
)
