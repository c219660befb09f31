/*
 * Maps each device id to a cloud storage bucket named "device-<id>" and turns bucket operations
 * into CloudAppInfo objects. Every storage call is wrapped so that a CloudStorageException is
 * rethrown as the result of ErrorMapper.map. Setting apiKey to a non-null value passes it to the
 * storage client as authorization. getAppInfo looks up a device's bucket and creates it when none
 * exists. CloudAppInfoImpl holds a bucket id, reads and writes the "shape_id" value in that
 * bucket, and recovers the device id from the bucket id.
 */
package app.storage

import app.cache.entry.Bucket
import app.storage2.CloudStorage
import com.jalvazo.platform.cloudstorage.CloudStorageException
import com.jalvazo.platform.sky.data.common.JalvaZoException

class CloudDeviceStore(val cloudStorage: CloudStorage) : CloudStorageRepository {

    override var apiKey: String? = null
        set(value) {
            field = value
            // A null key only clears the local field, and the storage client keeps whatever
            // authorization it had before.
            value?.let { cloudStorage.setAuthorization(it) }
        }

    override suspend fun sync() {
        try {
            cloudStorage.syncData()
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }

    companion object

    /**
     * Bucket ids look like "device-42"; deviceId relies on this form to recover "42".
     */
    private fun bucketIdFor(deviceId: String) = "device-$deviceId"

    @Throws(JalvaZoException::class)
    suspend fun createBucket(deviceId: String): CloudAppInfo {
        try {
            val bucket = Bucket(bucketIdFor(deviceId), "device bucket", null, null, null, false, false)
            cloudStorage.addBucket(bucket)
            // The returned info wraps the same bucket id, so its deviceId gives back the deviceId
            // passed in.
            return CloudAppInfoImpl(bucketIdFor(deviceId))
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }

    suspend fun deleteDevice(deviceId: String) {
        try {
            cloudStorage.deleteBucket(bucketIdFor(deviceId))
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }

    suspend fun clearAll() {
        try {
            cloudStorage.deleteAllBuckets()
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }
    /**
     * This performs the same bucket deletion as deleteDevice, but through the repository
     * interface.
     */
    override suspend fun removeDevice(deviceId: String) {
        try {
            cloudStorage.deleteBucket(bucketIdFor(deviceId))
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }

    override suspend fun fetchCloudAppInfo(deviceId: String): CloudAppInfo? {
        try {
            val bucket = cloudStorage.getBucket(bucketIdFor(deviceId))
            // A missing bucket gives null rather than an error, so getAppInfo can decide to
            // create.
            return if(bucket == null) null else CloudAppInfoImpl(bucketIdFor(deviceId))
        } catch (e: CloudStorageException) {
            throw ErrorMapper.map(e)
        }
    }
    /**
     * Creates a bucket only when fetchCloudAppInfo finds none.
     */
    override suspend fun getAppInfo(deviceId: String): CloudAppInfo {
        try {
            val storedCloudStorageInfo = fetchCloudAppInfo(deviceId)
            return if (storedCloudStorageInfo != null) {
                storedCloudStorageInfo
            } else {
                // The new bucket is created only on this branch, so repeated calls for the same
                // device reuse the existing bucket.
                createBucket(deviceId)
            }
        } catch (e: CloudStorageException){
            throw ErrorMapper.map(e)
        }
    }

    override suspend fun getAppInfoList(): List<CloudAppInfo> {
        try {
            val buckets = cloudStorage.getBuckets()
            // Every bucket is wrapped, whatever its id, so deviceId is only meaningful for ids in
            // the "device-" form.
            return  buckets.map { bucket -> CloudAppInfoImpl(bucket.id) }
        }
        catch (e: CloudStorageException){
            throw ErrorMapper.map(e)
        }
    }

    inner class CloudAppInfoImpl(private val bucketId: String ) : CloudAppInfo {

        override val deviceId: String
            get() = bucketId.split("-", limit = 2)[1]

        override suspend fun getAppId(): String? {
            try {
                return cloudStorage.getValue(bucketId, "shape_id")
            } catch (e: CloudStorageException) {
                throw ErrorMapper.map(e)
            }
        }

        override suspend fun bindShape(shape: String) {
            try {
                val bucket = cloudStorage.getBucket(bucketId)
                // This recreates a missing bucket before writing, with a null description, unlike
                // createBucket's "device bucket".
                if (bucket == null) cloudStorage.addBucket(app.cache.entry.Bucket(bucketId, null, null, null, null, false, false))
                cloudStorage.putValue(bucketId, "shape_id", shape, false)
            } catch (e: CloudStorageException) {
                throw ErrorMapper.map(e)
            }
        }
    }

}
