/*
 * Gson writes this object as JSON under the names "reason" and "feedback". The constructor rejects
 * a null reason, while feedback may be null. Two requests are equal exactly when both fields are
 * equal, with two null feedbacks counting as equal.
 */
package app.market3;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for reporting an app.
 */
public final class AppReportRequest {
  @SerializedName("reason")
  private final String reason;

  @SerializedName("feedback")
  private final String feedback;

  public AppReportRequest(final String reason, final String feedback) {
    super();
    Intrinsics.checkNotNullParameter(reason, "reason");
    this.reason = reason;
    this.feedback = feedback;
  }

  @Override
  public boolean equals(final Object other) {
    boolean result = true;
    if (this == other) {
      return true;
    } else if (!(other instanceof AppReportRequest)) {
      return false;
    } else {
      AppReportRequest request = (AppReportRequest) other;
      if (!Intrinsics.areEqual(this.reason, request.reason)) {
        return false;
      } else if (!Intrinsics.areEqual(this.feedback, request.feedback)) {
        return false;
      } else {
        return result;
      }
    }
  }

  /**
   * Combines the two field hashes as reasonHash * 31 + feedbackHash, where a null feedback adds 0.
   * For example, reason "other" with no feedback hashes to "other".hashCode() * 31.
   */
  @Override
  public int hashCode() {
    int reasonHash = this.reason.hashCode();
    String feedback = this.feedback;
    int feedbackHash;
    if (feedback == null) {
      feedbackHash = 0;
    } else {
      feedbackHash = feedback.hashCode();
    }

    return reasonHash * 31 + feedbackHash;
  }

  @Override
  public String toString() {
    return "AppReportResource(reason=" + this.reason + ", feedback=" + this.feedback + ")";
  }
}
