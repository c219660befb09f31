/*
 * Value record for one bucket of key/value pairs. The id is required; title, data, timestamp and
 * revision may be null, and two flags mark sync and deletion. copy and the mask-driven copyDefault
 * build changed copies, and the masked constructor fills in defaults. isNewerThan orders two
 * buckets by timestamp. Only revision has a setter, yet equals and hashCode read it, so setting it
 * changes both.
 */
package app.cache.entry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class Bucket {
  /**
   * Must be non-null: the constructor and copy check it. It is the only field that hashCode reads
   * without a null guard.
   */
  private final String id;
  private String revision;
  private final String title;
  /**
   * Maps each key to its pair. It may be null and is stored as given, so anyone holding the same
   * map sees later changes to it.
   */
  private final Map<String, KeyValuePair> data;
  /**
   * Nullable. When either bucket's timestamp is null, isNewerThan returns false in both
   * directions.
   */
  private Long updatedAt;
  private final boolean inSync;
  private final boolean deleted;

  public Bucket(
      String id,
      String title,
      Map<String, KeyValuePair> data,
      Long updatedAt,
      String revision,
      boolean inSync,
      boolean deleted) {
    Intrinsics.checkNotNullParameter(id, "id");
    this.id = id;
    this.title = title;
    this.data = data;
    this.updatedAt = updatedAt;
    this.revision = revision;
    this.inSync = inSync;
    this.deleted = deleted;
  }

  // Fields whose bit is set in the mask are taken from the given bucket.
  public static Bucket copyDefault(Bucket bucket, String id, String title, Map data, Long updatedAt, String revision, boolean inSync, boolean deleted, int mask, Object marker) {
    // Bits follow parameter order: 1 id, 2 title, 4 data, 8 updatedAt, 16 revision, 32 inSync, 64
    // deleted. For example, mask 18 (2 plus 16) takes title and revision from bucket and keeps
    // every other passed argument.
    if ((mask & 1) != 0) {
      id = bucket.id;
   }

    if ((mask & 2) != 0) {
      title = bucket.title;
   }

    if ((mask & 4) != 0) {
      data = bucket.data;
   }

    if ((mask & 8) != 0) {
      updatedAt = bucket.updatedAt;
   }

    if ((mask & 16) != 0) {
      revision = bucket.revision;
   }

    if ((mask & 32) != 0) {
      inSync = bucket.inSync;
   }

    if ((mask & 64) != 0) {
      deleted = bucket.deleted;
   }

    // The marker argument is never read. copy still rejects a null id, so a caller who passes null
    // for id must set bit 1.
    return bucket.copy(id, title, data, updatedAt, revision, inSync, deleted);
 }

  public final Bucket copy(String id, String title, Map<String, KeyValuePair> data, Long updatedAt, String revision, boolean inSync, boolean deleted) {
    Intrinsics.checkNotNullParameter(id, "id");
    return new Bucket(id, title, data, updatedAt, revision, inSync, deleted);
 }

  public final Map<String, KeyValuePair> getData() {
    return this.data;
 }

  public final boolean isInSync() {
    return this.inSync;
 }

  public final String getRevision() {
    return this.revision;
 }

  public final String getId() {
    return this.id;
 }

  public final String getTitle() {
    return this.title;
 }

  public final Long getUpdatedAt() {
    return this.updatedAt;
 }

  public final boolean isDeleted() {
    return this.deleted;
 }

  public final boolean isNewerThan(Bucket other) {
    Intrinsics.checkNotNullParameter(other, "other");
    Intrinsics.areEqual(this.id, other.id);
    // Newer only when both timestamps are non-null and this one is strictly greater. 200 against
    // 100 gives true; 100 against 100, or null on either side, gives false.
    Long updatedAt = this.updatedAt;
    boolean newer = false;
    if (updatedAt != null) {
      Long otherUpdatedAt = other.updatedAt;
      if (otherUpdatedAt != null && updatedAt.longValue() > otherUpdatedAt.longValue()) {
        newer = true;
      }
    }
    return newer;
 }

  /**
   * Changes a field that equals and hashCode read, so the revision of a bucket stored as a hash
   * key or set member must not change while it is stored.
   */
  public final void setRevision(String revision) {
    this.revision = revision;
 }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
   } else if (!(other instanceof Bucket)) {
      return false;
   } else {
      Bucket that = (Bucket)other;
      if (!Intrinsics.areEqual(this.id, that.id)) {
         return false;
      } else if (!Intrinsics.areEqual(this.title, that.title)) {
         return false;
      } else if (!Intrinsics.areEqual(this.data, that.data)) {
         return false;
      } else if (!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) {
         return false;
      } else if (!Intrinsics.areEqual(this.revision, that.revision)) {
         return false;
      } else if (this.inSync != that.inSync) {
         return false;
      } else {
         return this.deleted == that.deleted;
      }
   }
 }

  @Override
  public int hashCode() {
    // Folds the fields with a multiplier of 31 in the same order as equals. A null field counts as
    // 0 and a boolean as 1 or 0, so equal buckets hash alike.
    int result = this.id.hashCode();
    result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
    result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
    result = result * 31 + (this.updatedAt == null ? 0 : this.updatedAt.hashCode());
    result = result * 31 + (this.revision == null ? 0 : this.revision.hashCode());
    result = result * 31 + (this.inSync ? 1 : 0);
    return result * 31 + (this.deleted ? 1 : 0);
 }

  @Override
  public String toString() {
    return "Bucket(id=" + this.id + ", title=" + this.title + ", data=" + this.data + ", updatedAt=" + this.updatedAt + ", revision=" + this.revision + ", inSync=" + this.inSync + ", isDeleted=" + this.deleted + ')';
 }

  // Parameters whose bit is set in the mask take their default values.
  public Bucket(String id, String title, Map data, Long updatedAt, String revision, boolean inSync, boolean deleted, int mask, DefaultConstructorMarker marker) {
    // Bit 1 is never checked, so id always comes from the argument. Bits 2 to 16 turn the nullable
    // fields into null, and bits 32 and 64 turn the flags into false. For example, mask 96 builds
    // a bucket with both flags false whatever booleans were passed.
    this(id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : data,
        (mask & 8) != 0 ? null : updatedAt, (mask & 16) != 0 ? null : revision,
        (mask & 32) != 0 ? false : inSync, (mask & 64) != 0 ? false : deleted);
 }
}
