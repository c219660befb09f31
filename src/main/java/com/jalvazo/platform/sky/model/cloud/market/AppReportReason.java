/*
 * Reasons for reporting an app, with OTHER as the catch-all.
 */
package com.jalvazo.platform.sky.model.cloud.market;

public enum AppReportReason {
    NOT_USEFUL,
    ABUSIVE_CONTENT,
    SEXUAL_CONTENT,
    RIGHTS_VIOLATION,
    OTHER
}
