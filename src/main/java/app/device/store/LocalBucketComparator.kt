/*
 * Orders local buckets by ascending id for the sync's sorted lists.
 */
package app.device.store

import app.cache.entry.Bucket

class LocalBucketComparator : Comparator<Bucket> {
    override fun compare(bucket: Bucket, other: Bucket) = compareValues(bucket.id, other.id)
}
