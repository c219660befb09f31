/*
 * Serializable value record for one key/value entry. It holds a required key, a nullable value and
 * name, a sensitivity flag, a primitive update timestamp, and sync and deletion flags. New
 * variants come from copy or the mask-driven copyDefault, and isNewerThan orders two entries by
 * timestamp. equals, hashCode and toString cover all seven fields.
 */
package app.cache.entry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class KeyValuePair implements Serializable {
  private final String key;
  private final String name;
  private final String value;
  private final boolean sensitive;
  /**
   * A primitive, so unlike the bucket timestamp it is never null and isNewerThan always compares
   * it.
   */
  private long updatedAt;
  private final boolean inSync;
  private final boolean deleted;

  /**
   * The constructor takes value before name, and copy and copyDefault use the same order. Swapping
   * the two String arguments still compiles but stores each in the wrong field.
   */
  public KeyValuePair(String key, String value, String name, boolean isSensitive, long updatedAt, boolean inSync, boolean deleted) {
    Intrinsics.checkNotNullParameter(key, "key");
    this.key = key;
    this.value = value;
    this.name = name;
    this.sensitive = isSensitive;
    this.updatedAt = updatedAt;
    this.inSync = inSync;
    this.deleted = deleted;
 }

  // Fields whose bit is set in the mask are taken from the given pair.
  public static KeyValuePair copyDefault(KeyValuePair pair, String key, String value, String name, boolean isSensitive, long updatedAt, boolean inSync, boolean deleted, int mask, Object marker) {
    // Bits follow parameter order: 1 key, 2 value, 4 name, 8 isSensitive, 16 updatedAt, 32 inSync,
    // 64 deleted. Mask 127 reproduces pair field for field; mask 95 (everything except 32) takes
    // all fields from pair except inSync, which comes from the argument.
    if ((mask & 1) != 0) {
      key = pair.key;
   }

    if ((mask & 2) != 0) {
      value = pair.value;
   }

    if ((mask & 4) != 0) {
      name = pair.name;
   }

    if ((mask & 8) != 0) {
      isSensitive = pair.sensitive;
   }

    if ((mask & 16) != 0) {
      updatedAt = pair.updatedAt;
   }

    if ((mask & 32) != 0) {
      inSync = pair.inSync;
   }

    if ((mask & 64) != 0) {
      deleted = pair.deleted;
   }

    return pair.copy(key, value, name, isSensitive, updatedAt, inSync, deleted);
 }

  public final KeyValuePair copy(String key, String value, String name, boolean isSensitive, long updatedAt, boolean inSync, boolean deleted) {
    Intrinsics.checkNotNullParameter(key, "key");
    return new KeyValuePair(key, value, name, isSensitive, updatedAt, inSync, deleted);
 }

  public final boolean isInSync() {
    return this.inSync;
 }

  public final String getKey() {
    return this.key;
 }

  public final long getUpdatedAt() {
    return this.updatedAt;
 }

  public final String getValue() {
    return this.value;
 }

  public final boolean isDeleted() {
    return this.deleted;
 }

  public final boolean isNewerThan(KeyValuePair other) {
    Intrinsics.checkNotNullParameter(other, "other");
    Intrinsics.areEqual(this.key, other.key);
    // Only a strictly greater timestamp counts as newer, so entries with equal timestamps are not
    // newer in either direction: 5 against 5 gives false both ways.
    return this.updatedAt > other.updatedAt;
 }

  public final boolean isSensitive() {
    return this.sensitive;
 }

  public final String getName() {
    return this.name;
 }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
   } else if (!(other instanceof KeyValuePair)) {
      return false;
   } else {
      KeyValuePair that = (KeyValuePair)other;
      if (!Intrinsics.areEqual(this.key, that.key)) {
         return false;
      } else if (!Intrinsics.areEqual(this.value, that.value)) {
         return false;
      } else if (!Intrinsics.areEqual(this.name, that.name)) {
         return false;
      } else if (this.sensitive != that.sensitive) {
         return false;
      } else if (this.updatedAt != that.updatedAt) {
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
    int result = this.key.hashCode();
    result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
    result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
    result = result * 31 + (this.sensitive ? 1 : 0);
    // Long.hashCode folds the 64-bit timestamp into an int by XORing its upper and lower halves.
    result = result * 31 + Long.hashCode(this.updatedAt);
    result = result * 31 + (this.inSync ? 1 : 0);
    return result * 31 + (this.deleted ? 1 : 0);
 }

  @Override
  public String toString() {
    return "KeyValuePair(key=" + this.key + ", value=" + this.value + ", name=" + this.name + ", isSensitive=" + this.sensitive + ", updatedAt=" + this.updatedAt + ", inSync=" + this.inSync + ", isDeleted=" + this.deleted + ')';
 }

  // Parameters whose bit is set in the mask take their default values.
  public KeyValuePair(String key, String value, String name, boolean isSensitive, long updatedAt, boolean inSync, boolean deleted, int mask, DefaultConstructorMarker marker) {
    // Only bits 4, 8, 32 and 64 are honoured. Key, value and updatedAt always come from the
    // arguments; when its bit is set, name becomes null and sensitive, inSync or deleted becomes
    // false.
    this(key, value, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? false : isSensitive, updatedAt,
        (mask & 32) != 0 ? false : inSync, (mask & 64) != 0 ? false : deleted);
 }
}
