/*
 * Holds one key/value pair row: its bucket id, key, value, timestamp and two flags, with equality
 * based on all six fields. Only bucketId can change after construction, through setBucketId, and
 * every other field is final.
 */
package app.cache2;

import kotlin.jvm.internal.Intrinsics;

public final class KeyValuePairEntity {
   /**
    * The only non-final field, written by the constructor and by setBucketId.
    */
   private String bucketId;
   private final String key;
   private final boolean inSync;
   private final boolean isDeleted;
   private final long updatedAt;
   private final RawValue value;

   public KeyValuePairEntity(String bucketId, String key, RawValue value, long updatedAt, boolean inSync, boolean isDeleted) {
      this.bucketId = bucketId;
      this.key = key;
      this.value = value;
      this.updatedAt = updatedAt;
      this.inSync = inSync;
      this.isDeleted = isDeleted;
   }

   public final String getBucketId() {
      return this.bucketId;
   }

   public final boolean getInSync() {
      return this.inSync;
   }

   public final String getKey() {
      return this.key;
   }

   public final long getUpdatedAt() {
      return this.updatedAt;
   }

   public final RawValue getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KeyValuePairEntity)) {
         return false;
      } else {
         KeyValuePairEntity pair = (KeyValuePairEntity) other;
         // Intrinsics.areEqual is null-safe, so two null bucket ids, keys or values count as
         // equal. Fields are checked in declaration order, and the first mismatch returns false.
         if (!Intrinsics.areEqual(this.bucketId, pair.bucketId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.key, pair.key)) {
            return false;
         } else if (!Intrinsics.areEqual(this.value, pair.value)) {
            return false;
         } else if (this.updatedAt != pair.updatedAt) {
            return false;
         } else if (this.inSync != pair.inSync) {
            return false;
         } else {
            return this.isDeleted == pair.isDeleted;
         }
      }
   }

   public final boolean isDeleted() {
      return this.isDeleted;
   }

   /**
    * bucketId feeds equals and hashCode, so changing it on a pair already stored in a hash-based
    * set or map makes later lookups miss it.
    */
   public final void setBucketId(String bucketId) {
      this.bucketId = bucketId;
   }

   @Override
   public int hashCode() {
      // bucketId and key are dereferenced directly, so both must be non-null here, while a null
      // value counts as 0. Each step multiplies by 31 before adding the next field, over the same
      // fields equals compares.
      int result = this.bucketId.hashCode();
      result = result * 31 + this.key.hashCode();
      RawValue value = this.value;
      result = result * 31 + (value == null ? 0 : value.hashCode());
      result = result * 31 + Long.hashCode(this.updatedAt);
      // Each flag adds 1 for true and 0 for false.
      result = result * 31 + (this.inSync ? 1 : 0);
      result = result * 31 + (this.isDeleted ? 1 : 0);
      return result;
   }

   @Override
   public String toString() {
      String bucketId = this.bucketId;
      String key = this.key;
      RawValue value = this.value;
      long updatedAt = this.updatedAt;
      boolean inSync = this.inSync;
      boolean isDeleted = this.isDeleted;
      StringBuilder builder = new StringBuilder();
      builder.append("KeyValuePairEntity(bucketId=");
      builder.append(bucketId);
      builder.append(", key=");
      builder.append(key);
      builder.append(", value=");
      builder.append(value);
      builder.append(", updatedAt=");
      builder.append(updatedAt);
      builder.append(", inSync=");
      builder.append(inSync);
      builder.append(", isDeleted=");
      builder.append(isDeleted);
      builder.append(")");
      return builder.toString();
   }
}
