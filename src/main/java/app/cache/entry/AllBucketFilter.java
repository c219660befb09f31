/*
 * Bucket filter that accepts any bucket id, the empty one included.
 */
package app.cache.entry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class AllBucketFilter extends BucketFilter {
  public static final AllBucketFilter.Companion Companion = new AllBucketFilter.Companion(null);
  private static final Regex pattern = new Regex("(?s).*");

  @Override
  public boolean matches(String bucketId) {
    Intrinsics.checkNotNullParameter(bucketId, "bucketId");
    // (?s) lets the dot match line breaks, so an id that contains newlines still matches in full.
    return AllBucketFilter.pattern.matches(bucketId);
 }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
   }
 }
}
