/*
 * Every member suspends, so callers reach the buckets table from a coroutine.
 */
package app.cache2

/** Room DAO of the buckets table. */
interface BucketDao {
    suspend fun getAllBuckets(): List<BucketEntity>
    suspend fun deleteBucket(id: String)
    suspend fun getBucket(id: String): BucketEntity?
    suspend fun getBucketWithPairs(id: String): BucketWithPairs?
    suspend fun insertBucket(bucket: BucketEntity)
    suspend fun updateBucket(bucket: BucketEntity)
    /**
     * Changes only the revision of the bucket with this id, and null is accepted.
     */
    suspend fun updateRevision(id: String, revision: String?)
    suspend fun deleteAllBuckets()
}
