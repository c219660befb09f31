/*
 * Pairs one bucket row with its pair rows, and both are set once by the constructor.
 */
package app.cache2;

import java.util.List;

/** A bucket with the key/value pairs stored under it. */
public final class BucketWithPairs {
    private final BucketEntity bucket;
    private final List<KeyValuePairEntity> pairs;

    public BucketWithPairs(BucketEntity bucket, List<KeyValuePairEntity> pairs) {
        this.bucket = bucket;
        this.pairs = pairs;
    }

    public BucketEntity getBucket() {
        return bucket;
    }

    /**
     * Returns the list it was given, not a copy, so changes made through it reach every holder.
     */
    public List<KeyValuePairEntity> getPairs() {
        return pairs;
    }
}
