package app.feedback.ui;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface ReportActivityInjector {
    void injectActivity(StoreAppReportActivity activity);
}
