package app.cache2

/** Room DAO of the key-value pairs of the buckets. */
interface KeyValuePairDao {
    suspend fun deletePair(bucketId: String, key: String)
    suspend fun getPairs(bucketId: String): List<KeyValuePairEntity>
    suspend fun insertPair(pair: KeyValuePairEntity)
    suspend fun updatePair(pair: KeyValuePairEntity)
}
