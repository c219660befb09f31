package app.storage

import app.cache.entry.Bucket
import app.storage2.CloudStorage
import com.jalvazo.platform.cloudstorage.CloudStorageException
import com.jalvazo.platform.sky.data.common.JalvaZoException

/**
 * Each device maps to one storage bucket whose id is derived from the device id; storage failures
 * are rethrown through ErrorMapper.
 */
class CloudDeviceStore(val cloudStorage: CloudStorage) : CloudStorageRepository {

    companion object

    /**
     * Bucket ids look like "device-42"; getDeviceId relies on this form to recover "42".
     */
    private fun bucketIdFor(deviceId: String) = "device-$deviceId"

    @Throws(JalvaZoException::class)
    suspend fun createBucket(deviceId: String): CloudAppInfo {
        try {
            val bucket = Bucket(id = bucketIdFor(deviceId), title = "device bucket")
            cloudStorage.createBucket(bucket)
            return CloudAppInfoImpl(bucketIdFor(deviceId))
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }

    override fun deleteDevice(deviceId: String) {
        cloudStorage.removeBucket(deviceId)
    }

    override suspend fun clearAll() {
        try {
            cloudStorage.deleteAllBuckets()
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }
    override suspend fun clearDevice(deviceId: String) {
        try {
            cloudStorage.deleteBucket(bucketIdFor(deviceId))
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }

    override suspend fun fetch(deviceId: String): CloudAppInfo? {
        try {
            val bucket = cloudStorage.getBucket(bucketIdFor(deviceId))
            // A missing bucket gives null rather than an error, so fetchOrCreate can decide to
            // create.
            return if(bucket == null) null else CloudAppInfoImpl(bucketIdFor(deviceId))
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }
    /**
     * Creates a bucket only when fetch finds none.
     */
    override suspend fun fetchOrCreate(deviceId: String): CloudAppInfo {
        try {
            val storedCloudStorageInfo = fetch(deviceId)
            return if (storedCloudStorageInfo != null) {
                storedCloudStorageInfo
            } else {
                createBucket(deviceId)
            }
        } catch (e: CloudStorageException){
            throw ErrorMapper.map(e)
        }
    }

    override suspend fun fetchAllStored(): List<CloudAppInfo> {
        try {
            val buckets = cloudStorage.listBuckets()
            // Every listed bucket is wrapped, whatever its id prefix.
            return  buckets.map { bucket -> CloudAppInfoImpl(bucket.id) }
        }
        catch (e: CloudStorageException){
            throw ErrorMapper.map(e)
        }
    }

    inner class CloudAppInfoImpl(private val bucketId: String ) : CloudAppInfo {

        override fun getDeviceId(): String {
            // Takes the segment after the first hyphen, so "device-42" yields "42".
            return bucketId.split("-")[1]
        }

        override suspend fun fetchCloudShape(): Any? {
            try {
                return cloudStorage.getValue(bucketId, "shape_id")
            } catch (e: CloudStorageException) {
                throw ErrorMapper.map(e)
            }
        }

        override suspend fun resetCloudShape(shape: String) {
            try {
                val bucket = cloudStorage.getBucket(bucketId)
                // Ensures the bucket exists so the following setValue has a target.
                if (bucket == null) cloudStorage.createBucket(app.cache.entry.Bucket(id = bucketId))
                cloudStorage.setValue(bucketId, "shape_id", shape)
            } catch (e: CloudStorageException) {
                throw ErrorMapper.map(e)
            }
        }
    }

}
