package app.cache

import app.cache.entry.KeyValuePair
import app.bucket.LocalBucketStore
import util.suspend.SuspendInvoker

class CacheWriter(
    private val db: LocalBucketStore
) : SuspendInvoker<PutValueUseCaseParams, Unit>() {

    override suspend fun invokeImpl(input: PutValueUseCaseParams) = writePage(input)

    private suspend fun writePage(params: PutValueUseCaseParams) {
        // The timestamp is in whole seconds, e.g. 5999 ms stores 5. Each write clears any
        // tombstone and leaves the entry out of sync, so the next cloud sync sends it.
        db.putEntry(
            bucketId = params.getBucketId(),
            entry = KeyValuePair(
                params.getKey(),
                params.getValue(),
                params.getName(),
                params.isSensitive(),
                System.currentTimeMillis() / 1000L,
                false,
                false
            )
        )
    }
}
