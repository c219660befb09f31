package com.jalvazo.platform.sky.model.info

/**
 * Configure privacy.
 *
 * @param isShareAnalyticsEnabled Whether the user has agreed to share analytics data.
 * @param analyticsAgreementVersion Version of the analytics agreement.
 * @param isShareCrashReportsEnabled Whether the user has agreed to share crash reports.
 * @param crashReportsAgreementVersion Version of the crash reports agreement.
 */
data class DevicePrivacyConfig(
    val isShareAnalyticsEnabled: Boolean,
    val analyticsAgreementVersion: Int,
    val isShareCrashReportsEnabled: Boolean,
    val crashReportsAgreementVersion: Int,
)
