/*
 * Orders remote buckets by ascending id, the same rule as for local buckets.
 */
package app.device.store

import app.cache.entry.Bucket

class RemoteBucketComparator : Comparator<Bucket> {
    override fun compare(bucket: Bucket, other: Bucket) = compareValues(bucket.id, other.id)
}
