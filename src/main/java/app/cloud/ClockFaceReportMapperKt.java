/*
 * Turns a clock face report model into the resource that is serialized for the network. The reason
 * enum becomes a fixed lowercase string, and the feedback is carried across unchanged.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport;

import kotlin.NoWhenBranchMatchedException;

public abstract class ClockFaceReportMapperKt {
   public static final ClockFaceReportResource toResource(ClockFaceReport report) {
      Intrinsics.checkNotNullParameter(report, "<this>");
      String reason;
      // For example, ABUSIVE_CONTENT becomes "abusive_content". Any reason outside these four
      // constants throws NoWhenBranchMatchedException, and no resource is built.
      switch(report.getReason()) {
      case ABUSIVE_CONTENT:
         reason = "abusive_content";
         break;
      case INAPPROPRIATE_FOR_CHILDREN:
         reason = "inappropriate_for_children";
         break;
      case RIGHTS_VIOLATION:
         reason = "rights_violation";
         break;
      case OTHER:
         reason = "other";
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      // Feedback may be null, because the resource constructor checks only the reason.
      String feedback = report.getFeedback();
      return new ClockFaceReportResource(reason, feedback);
   }
}
