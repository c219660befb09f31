package app.device.store

import app.bucket.LocalBucketStore
import app.cache.entry.Bucket
import app.cache.entry.copyWith
import util.suspend.SuspendInvoker

// The bucket use cases CloudStorage runs. Each works on the phone's store; a changed bucket is left
// out of sync with a fresh timestamp (seconds, as CacheWriter stamps entries), so the next
// BucketSyncer run carries it to the cloud.

private fun now() = System.currentTimeMillis() / 1000L

class AddNewBucketUseCase(private val db: LocalBucketStore) : SuspendInvoker<Bucket, Unit>() {
    override suspend fun invokeImpl(input: Bucket) =
        db.insertBucket(input.copyWith(updatedAt = now(), inSync = false, deleted = false))
}

/** A bucket deleted here but not yet on the cloud reads as missing. */
class GetBucketUseCase(private val db: LocalBucketStore) : SuspendInvoker<String, Bucket?>() {
    override suspend fun invokeImpl(input: String) = db.getBucket(input)?.takeUnless { it.isDeleted }
}

class UpdateBucketUseCase(private val db: LocalBucketStore) : SuspendInvoker<Bucket, Unit>() {
    override suspend fun invokeImpl(input: Bucket) = db.updateBucket(input.copyWith(updatedAt = now(), inSync = false))
}

/** A bucket the cloud has never seen goes at once; a synced one is marked deleted for the sync to remove. */
class DeleteBucketUseCase(private val db: LocalBucketStore) : SuspendInvoker<String, Unit>() {
    override suspend fun invokeImpl(input: String) {
        val bucket = db.getBucket(input) ?: return
        if (bucket.isInSync) db.updateBucket(bucket.copyWith(updatedAt = now(), deleted = true)) else db.deleteBucket(input)
    }
}

/** Forgets every bucket kept on the phone; the cloud's copies stay. */
class DropAllDataUseCase(private val db: LocalBucketStore) : SuspendInvoker<Unit, Unit>() {
    override suspend fun invokeImpl(input: Unit) = db.getBuckets().forEach { db.deleteBucket(it.id) }
}
