/*
 * Pairs a clock face report reason with optional feedback, null unless supplied.
 */
package com.jalvazo.platform.sky.model.cloud.privivio

data class ClockFaceReport(
    val reason: ClockFaceReportReason,
    val feedback: String? = null
)
