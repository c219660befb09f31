/*
 * Callback contract that hands an implementer a ClockFaceReportActivity through its single method.
 */
package app.privivio.report;

import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportActivity;

public interface ClockFaceReportListener {
    void onClockFaceReport(ClockFaceReportActivity clockFaceReportActivity);
}
