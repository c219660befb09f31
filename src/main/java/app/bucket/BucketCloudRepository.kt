/*
 * Adapts a Retrofit bucket API to BucketRepositoryApi and rethrows every network or mapping
 * failure from the bucket and entry calls through CloudErrorMapper. The entry writes send the
 * bucket's current revision as ifMatch. createBucket and those entry writes store the revision the
 * server returns back on the Bucket they were given. So successive writes to one bucket should
 * reuse the same Bucket object and run one after another. Credentials live on the shared
 * LoggedInUser, which isLoggedIn reads and updateCredentials overwrites.
 */
package app.bucket

import app.cache.entry.Bucket
import app.cache.entry.KeyValuePair
import app.cache.entry.LoggedInUser
import app.cloud.buckets.BucketApi
import app.cloud.buckets.toBucketList
import app.cloud.buckets.toKeyValueMap
import app.cloud.buckets.toValueRequest
import app.util2.AppLogger
import app.bucket.BucketRepositoryApi
import com.jalvazo.platform.cloudstorage.data.network.buckets.PostBucketRequest
import retrofit2.Retrofit

class BucketCloudRepository(private val loggedInUser: LoggedInUser, retrofit: Retrofit) :
    BucketRepositoryApi {
    /**
     * Built once per repository from the Retrofit passed in, so every call shares its base URL and
     * client setup.
     */
    private val bucketService = retrofit.create(BucketApi::class.java)

    override suspend fun fetchBuckets(): List<Bucket> = try {
        bucketService.getBuckets().toBucketList()
    } catch (ex: Exception) {
        throw CloudErrorMapper.INSTANCE.toCloudStorageException(ex)
    }

    override suspend fun deleteBucket(bucketId: String) {
        try {
            bucketService.deleteBucket(bucketId)
        } catch (ex: Exception) {
            throw CloudErrorMapper.INSTANCE.toCloudStorageException(ex)
        }
    }

    override suspend fun createBucket(bucket: Bucket): String = try {
        // A null title is sent as an empty string, since the request takes a non-null title.
        val request = PostBucketRequest(bucket.id, bucket.title ?: "")
        // The returned revision is written onto the caller's bucket before being returned, so a
        // later entry write sends it as ifMatch.
        bucketService.createBucket(request).data.bucketRevision
            .also { bucket.revision = it }
    } catch (ex: Exception) {
        throw CloudErrorMapper.INSTANCE.toCloudStorageException(ex)
    }

    override suspend fun updateBucket(bucket: Bucket): String {
        AppLogger.debug("BucketCloudRepository", "Update bucket is not implemented yet")
        return bucket.revision ?: "not implemented"
    }

    override fun isLoggedIn(): Boolean = loggedInUser.hasCredentials()

    override suspend fun createEntry(bucket: Bucket, keyValue: KeyValuePair): String =
        try {
            // The body is a map with a single entry, keyed by the entry's key.
            bucketService.updateKeyValues(
                bucketId = bucket.id,
                ifMatch = bucket.revision,
                body = mapOf(keyValue.key to keyValue.toValueRequest())
            ).data.bucketRevision
                .also { bucket.revision = it }
        } catch (ex: Exception) {
            throw CloudErrorMapper.INSTANCE.toCloudStorageException(ex)
        }

    override suspend fun fetchBucket(bucket: Bucket): Bucket = try {
        // Only the entries are replaced by the server's key-value map; the caller's bucket is left
        // unchanged and a new copy is returned.
        bucket.copy(bucket.id, bucket.title, bucketService.getKeyValues(bucketId = bucket.id).toKeyValueMap(),
            bucket.updatedAt, bucket.revision, bucket.isInSync, bucket.isDeleted)
    } catch (ex: Exception) {
        throw CloudErrorMapper.INSTANCE.toCloudStorageException(ex)
    }

    override suspend fun updateEntry(bucket: Bucket, keyValue: KeyValuePair): String =
        try {
            // Unlike createEntry, the key is passed on its own and the body holds only the value.
            bucketService.updateKeyValue(
                bucketId = bucket.id,
                ifMatch = bucket.revision,
                key = keyValue.key,
                body = keyValue.toValueRequest()
            ).data.bucketRevision
                .also { bucket.revision = it }
        } catch (ex: Exception) {
            throw CloudErrorMapper.INSTANCE.toCloudStorageException(ex)
        }

    override fun updateCredentials(login: String, password: String): Boolean =
        (loggedInUser.login != login || loggedInUser.password != password).also {
            loggedInUser.login = login
            loggedInUser.password = password
        }

    override suspend fun deleteEntry(bucket: Bucket, keyValue: KeyValuePair): String = try {
        // Deletion sends no body; only the key and the current revision identify what to remove.
        bucketService.deleteKeyValue(
            bucketId = bucket.id,
            ifMatch = bucket.revision,
            key = keyValue.key
        ).data.bucketRevision
            .also { bucket.revision = it }
    } catch (ex: Exception) {
        throw CloudErrorMapper.INSTANCE.toCloudStorageException(ex)
    }
}
