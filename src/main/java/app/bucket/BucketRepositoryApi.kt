package app.bucket

import app.cache.entry.Bucket
import app.cache.entry.KeyValuePair

/**
 * The cloud storage of buckets and their key-value pairs as the sync uses it. Each write answers
 * the bucket's new revision.
 */
interface BucketRepositoryApi {
    suspend fun fetchBuckets(): List<Bucket>
    suspend fun deleteBucket(bucketId: String)
    suspend fun createBucket(bucket: Bucket): String
    suspend fun updateBucket(bucket: Bucket): String
    fun isLoggedIn(): Boolean
    suspend fun createEntry(bucket: Bucket, keyValue: KeyValuePair): String
    suspend fun fetchBucket(bucket: Bucket): Bucket
    suspend fun updateEntry(bucket: Bucket, keyValue: KeyValuePair): String
    fun updateCredentials(login: String, password: String): Boolean
    suspend fun deleteEntry(bucket: Bucket, keyValue: KeyValuePair): String
}
