package app.storage2

import app.cache.entry.Bucket

/**
 * The cloud storage as the app uses it: buckets of key-value pairs kept on the phone and synced
 * with the user's cloud account.
 */
interface CloudStorage {
    suspend fun syncData()
    suspend fun getBuckets(): List<Bucket>
    suspend fun getBucket(bucketId: String): Bucket?
    suspend fun addBucket(bucket: Bucket)
    suspend fun deleteBucket(bucketId: String)
    suspend fun deleteAllBuckets()
    fun setAuthorization(authorization: String)
    suspend fun putValue(bucketId: String, key: String, value: String, isSensitive: Boolean)
    suspend fun getValue(bucketId: String, key: String): String?
}
