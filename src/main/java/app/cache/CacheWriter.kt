package app.cache

import app.cache.entry.KeyValuePair
import util.suspend.SuspendInvoker

class CacheWriter(
    private val db: LocalBucketStore
) : SuspendInvoker<PutValueUseCaseParams, Unit>() {

    override suspend fun invokeImpl(input: PutValueUseCaseParams) = writePage(input)

    private suspend fun writePage(params: PutValueUseCaseParams) {
        // The timestamp is in whole seconds, e.g. 5999 ms stores 5. Each write clears any
        // tombstone and leaves the entry not dirty.
        db.putEntry(
            bucketId = params.getBucketId(),
            entry = KeyValuePair(
                key = params.getKey(),
                value = params.getValue(),
                name = params.getName(),
                isSensitive = params.isSensitive(),
                timestamp = System.currentTimeMillis() / 1000L,
                isDeleted = false,
                isDirty = false
            )
        )
    }
}
