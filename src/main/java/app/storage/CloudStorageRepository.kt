package app.storage

/**
 * Each device's data in the user's cloud storage (CloudDeviceStore): one bucket per device.
 */
interface CloudStorageRepository {
    /** The user's API key the storage signs in with; null leaves it as it is. */
    var apiKey: String?
    suspend fun sync()
    suspend fun removeDevice(deviceId: String)
    suspend fun getAppInfoList(): List<CloudAppInfo>
    suspend fun fetchCloudAppInfo(deviceId: String): CloudAppInfo?
    suspend fun getAppInfo(deviceId: String): CloudAppInfo
}

/** One device's stored data: the shape its panels were set up as. */
interface CloudAppInfo {
    val deviceId: String
    suspend fun getAppId(): String?
    suspend fun bindShape(shapeId: String)
}
