/*
 * Pairs an app report reason with optional feedback, null unless supplied.
 */
package com.jalvazo.platform.sky.model.cloud.market

data class AppReport(
    val reason: AppReportReason,
    val feedback: String? = null
)
