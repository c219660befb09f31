package app.bucket

import app.cache.entry.Bucket
import app.cache.entry.KeyValuePair

/**
 * The buckets kept on this phone and their key-value entries, as the cache use cases and the
 * cloud sync read and write them.
 */
interface LocalBucketStore {
    suspend fun getBuckets(): List<Bucket>
    suspend fun getBucket(bucketId: String): Bucket?
    suspend fun insertBucket(bucket: Bucket)
    suspend fun updateBucket(bucket: Bucket)
    suspend fun deleteBucket(bucketId: String)
    suspend fun setBucketRevision(bucketId: String, revision: String?)
    suspend fun putEntry(bucketId: String, entry: KeyValuePair)
    suspend fun insertEntry(bucketId: String, entry: KeyValuePair)
    suspend fun updateEntry(bucketId: String, entry: KeyValuePair)
}
