/*
 * Bucket filter that accepts only ids made of the literal prefix device- followed by zero or more
 * non-whitespace characters. matches needs the whole id to fit, so device-a1 passes, while
 * my-device-a1 and device-a b fail.
 */
package app.cache.entry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class DeviceBucketFilter extends BucketFilter {
  public static final DeviceBucketFilter.Companion Companion = new DeviceBucketFilter.Companion(null);
  private static final Regex pattern = new Regex("device-[\\S]*");

  @Override
  public boolean matches(String bucketId) {
    Intrinsics.checkNotNullParameter(bucketId, "bucketId");
    return DeviceBucketFilter.pattern.matches(bucketId);
 }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
   }
 }
}
