/*
 * Converts an AppReport into the AppReportRequest body taken by StoreApi.reportApp. NOT_USEFUL
 * maps to "does_nothing_useful", and ABUSIVE_CONTENT, SEXUAL_CONTENT, RIGHTS_VIOLATION and OTHER
 * each map to their own lowercased name. The feedback text is copied unchanged. A null report
 * fails the not-null check, and any reason outside these five throws NoWhenBranchMatchedException.
 */
package app.market3;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.cloud.market.AppReport;
import com.jalvazo.platform.sky.model.cloud.market.AppReportReason;

import kotlin.NoWhenBranchMatchedException;

public abstract class AppReportMapperKt {
  public static final AppReportRequest toAppReportRequest(final AppReport report) {
    Intrinsics.checkNotNullParameter(report, "<this>");
    AppReportReason reason = report.getReason();
    String reasonKey;
    switch (reason) {
      case NOT_USEFUL:
        reasonKey = "does_nothing_useful";
        break;
      case ABUSIVE_CONTENT:
        reasonKey = "abusive_content";
        break;
      case SEXUAL_CONTENT:
        reasonKey = "sexual_content";
        break;
      case RIGHTS_VIOLATION:
        reasonKey = "rights_violation";
        break;
      case OTHER:
        reasonKey = "other";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return new AppReportRequest(reasonKey, report.getFeedback());
  }
}
