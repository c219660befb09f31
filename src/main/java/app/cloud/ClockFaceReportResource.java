/*
 * Holds a report's reason and optional feedback as Gson-serialized fields, with value-based
 * equality, hashing and a readable string form.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ClockFaceReportResource {
   /**
    * SerializedName fixes the JSON keys, so renaming these Java fields would not change the wire
    * format.
    */
   @SerializedName("feedback")
   private final String feedback;
   @SerializedName("reason")
   private final String reason;

   /**
    * The reason must be non-null, and hashCode depends on that. The feedback may be null.
    */
   public ClockFaceReportResource(String reason, String feedback) {
      Intrinsics.checkNotNullParameter(reason, "reason");
      this.reason = reason;
      this.feedback = feedback;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ClockFaceReportResource)) {
         return false;
      } else {
         ClockFaceReportResource resource = (ClockFaceReportResource)other;
         if(!Intrinsics.areEqual(this.reason, resource.reason)) {
            return false;
         } else if(!Intrinsics.areEqual(this.feedback, resource.feedback)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Combines the two hashes as reasonHash * 31 + feedbackHash, using 0 for a null feedback. For
    * reason "other" with no feedback, the result is just "other".hashCode(). Equal objects
    * therefore always hash equally.
    */
   public int hashCode() {
      int reasonHash = this.reason.hashCode();
      String feedback = this.feedback;
      int feedbackHash;
      if(feedback == null) {
         feedbackHash = 0;
      } else {
         feedbackHash = feedback.hashCode();
      }

      return reasonHash * 31 + feedbackHash;
   }

   public String toString() {
      return "ClockFaceReportResource(reason=" + this.reason + ", feedback=" + this.feedback + ')';
   }
}
