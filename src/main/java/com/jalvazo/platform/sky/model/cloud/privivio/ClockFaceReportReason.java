/*
 * Reasons for reporting a clock face, with OTHER as the catch-all.
 */
package com.jalvazo.platform.sky.model.cloud.privivio;

public enum ClockFaceReportReason {
    ABUSIVE_CONTENT,
    INAPPROPRIATE_FOR_CHILDREN,
    RIGHTS_VIOLATION,
    OTHER
}
