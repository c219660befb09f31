/*
 * Reads one string value from a LocalBucketStore by bucket id and key, and returns null for a
 * missing bucket, a missing key or a deleted entry.
 */
package app.cache

import app.bucket.LocalBucketStore
import app.cache.entry.KeyValuePair
import util.suspend.SuspendInvoker

class CacheReader(private val db: LocalBucketStore) : SuspendInvoker<GetValueUseCaseParams, String?>() {

    override suspend fun invokeImpl(input: GetValueUseCaseParams) = readPage(input)

    private suspend fun readPage(params: GetValueUseCaseParams): String? {
        val bucket = db.getBucket(params.getBucketId())
        val pair = bucket?.data?.get(params.getKey()) as KeyValuePair?
        if (pair != null && pair.isDeleted) return null
        return pair?.value
    }
}
