/*
 * Implements CloudStorage by forwarding each call to one injected collaborator, so the real
 * behaviour lives in those use cases and DAOs. The only state kept here is the filter list. It
 * starts as a single AllBucketFilter, is replaced whole by setFilters and is read by syncData each
 * time that runs.
 */
package app.storage2

import app.auth.SetAuthorizationUseCase
import app.cache.CacheClearer
import app.cache.CacheReader
import app.cache.CacheWriter
import app.cache.GetValueUseCaseParams
import app.cache.PutValueUseCaseParams
import app.cache.ValueDao
import app.cache.entry.AllBucketFilter
import app.cache.entry.Bucket
import app.cache.entry.BucketFilter
import app.device.store.AddNewBucketUseCase
import app.device.store.BucketSyncer
import app.device.store.DatabaseTask
import app.device.store.DeleteBucketUseCase
import app.device.store.DropAllDataUseCase
import app.device.store.GetBucketUseCase
import app.device.store.UpdateBucketUseCase
import kotlinx.coroutines.runBlocking

internal class StorageRepository(
    private val syncDataUseCase: BucketSyncer,
    private val setAuthorizationUseCase: SetAuthorizationUseCase,
    private val addNewBucketUseCase: AddNewBucketUseCase,
    private val getBucketUseCase: GetBucketUseCase,
    private val getBucketsUseCase: DatabaseTask,
    private val deleteBucketUseCase: DeleteBucketUseCase,
    private val updateBucketUseCase: UpdateBucketUseCase,
    private val observeValueUseCase: ValueDao,
    private val putValueUseCase: CacheWriter,
    private val deleteValueUseCase: CacheClearer,
    private val getValueUseCase: CacheReader,
    private val dropAllDataUseCase: DropAllDataUseCase
) : CloudStorage {

    private var filters: List<BucketFilter> = listOf(AllBucketFilter())

    /**
     * Syncs the buckets the filters set last match, including none for an empty list.
     */
    override suspend fun syncData() = syncDataUseCase.invoke(filters)

    override suspend fun deleteBucket(bucketId: String) {
        deleteBucketUseCase.invoke(bucketId)
    }

    override suspend fun getBucket(bucketId: String): Bucket? {
        return getBucketUseCase.invoke(bucketId)
    }

    override suspend fun addBucket(bucket: Bucket) {
        addNewBucketUseCase.invoke(bucket)
    }

    override fun setAuthorization(authorization: String) {
        // The interface method is not suspending, so runBlocking holds the calling thread until
        // the use case completes; calling this from the main thread blocks it for that whole time.
        runBlocking {
            setAuthorizationUseCase.invoke(authorization)
        }
    }

    /**
     * Because of erasure, only the List type is checked at runtime; the element type is not
     * checked here, so a mismatch would surface only where elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getBuckets() = getBucketsUseCase.invoke(Unit) as List<Bucket>

    override suspend fun deleteAllBuckets() = dropAllDataUseCase.invoke(Unit)

    override suspend fun putValue(bucketId: String, key: String, value: String, isSensitive: Boolean) {
        putValueUseCase.invoke(
            // The key also names the entry.
            PutValueUseCaseParams(bucketId, key, key, value, isSensitive)
        )
    }

    /**
     * The return type is whatever CacheReader returns for the bucket and key pair.
     */
    override suspend fun getValue(bucketId: String, key: String) =
        getValueUseCase.invoke(GetValueUseCaseParams(bucketId, key))

    /**
     * Not part of CloudStorage; takes effect on the next syncData call.
     */
    fun setFilters(filters: List<BucketFilter>) {
        // The list is kept by reference, so a caller that later changes a mutable list it passed
        // in also changes what the next sync uses.
        this.filters = filters
    }
}
