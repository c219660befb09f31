/*
 * Base type for predicates over bucket ids; each subclass decides in matches whether an id is
 * accepted.
 */
package app.cache.entry;

public abstract class BucketFilter {
  public abstract boolean matches(String bucketId);
}
