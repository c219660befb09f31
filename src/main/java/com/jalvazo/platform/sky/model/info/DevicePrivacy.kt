package com.jalvazo.platform.sky.model.info

/**
 * Device privacy data sharing permission.
 *
 * @param isAnalyticsEnabled Whether the user has agreed to share analytics data.
 * @param isCrashReportingEnabled Whether the user has agreed to share crash reports.
 * @param analyticsAgreement Analytics agreement metadata.
 * @param crashReportingAgreement Crash reporting agreement metadata.
 */
data class DevicePrivacy(
    val isAnalyticsEnabled: Boolean,
    val isCrashReportingEnabled: Boolean,
    val analyticsAgreement: DevicePrivacyAgreement,
    val crashReportingAgreement: DevicePrivacyAgreement,
) {

    /**
     * Indicates if should ask user permission for analytics data sharing.
     */
    fun shouldAskPermissionForAnalytics() =
        !isAnalyticsEnabled ||
                isAnalyticsEnabled && analyticsAgreement.version != analyticsAgreement.acceptedVersion

    /**
     * Indicates if should ask user permission for crash reporting data sharing.
     */
    fun shouldAskPermissionForCrashReporting() =
        !isCrashReportingEnabled ||
                isCrashReportingEnabled && crashReportingAgreement.version != crashReportingAgreement.acceptedVersion
}
