package app.pritarix

import app.bucket.LocalBucketStore
import app.cache.entry.Bucket
import app.cache.entry.KeyValuePair
import app.cache2.BucketEntity
import app.cache2.EntityMappersKt
import app.cache2.KeyValuePairEntity
import com.jalvazo.platform.cloudstorage.data.db.CloudStorageDataBase

/**
 * The buckets kept on this phone, in the cloud storage database (sensitive values are encrypted
 * by the database's CloudKeyCodec converter).
 */
class CloudKeyStore(db: CloudStorageDataBase) : LocalBucketStore {
    private val buckets = db.bucketDao
    private val pairs = db.keyValuePairDao

    private fun toBucket(entity: BucketEntity, entries: List<KeyValuePairEntity>) = Bucket(
        entity.id, entity.title, EntityMappersKt.toPairMap(entries) as Map<String, KeyValuePair>,
        entity.updatedAt, entity.revision, entity.inSync, entity.isDeleted
    )

    private fun toEntity(bucket: Bucket) =
        BucketEntity(bucket.id, bucket.title, bucket.revision, bucket.updatedAt, bucket.isInSync, bucket.isDeleted)

    override suspend fun getBuckets() = buckets.getAllBuckets().map { toBucket(it, pairs.getPairs(it.id)) }

    override suspend fun getBucket(bucketId: String) = buckets.getBucketWithPairs(bucketId)?.let { toBucket(it.bucket, it.pairs) }

    /** Stores the bucket with the entries it brings. */
    override suspend fun insertBucket(bucket: Bucket) {
        buckets.insertBucket(toEntity(bucket))
        bucket.data?.values?.forEach { putEntry(bucket.id, it) }
    }

    override suspend fun updateBucket(bucket: Bucket) = buckets.updateBucket(toEntity(bucket))

    override suspend fun deleteBucket(bucketId: String) = buckets.deleteBucket(bucketId)

    override suspend fun setBucketRevision(bucketId: String, revision: String?) = buckets.updateRevision(bucketId, revision)

    /** Adds the entry or replaces the one under its key. */
    override suspend fun putEntry(bucketId: String, entry: KeyValuePair) =
        pairs.insertPair(EntityMappersKt.toKeyValuePairEntity(entry, bucketId))

    override suspend fun insertEntry(bucketId: String, entry: KeyValuePair) = putEntry(bucketId, entry)

    /** Drops the entry from the phone: the sync calls it once the entry is gone from the cloud. */
    override suspend fun updateEntry(bucketId: String, entry: KeyValuePair) = pairs.deletePair(bucketId, entry.key)
}
