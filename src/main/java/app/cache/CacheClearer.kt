/*
 * SuspendInvoker use case that routes each ClearValueUseCaseParams invocation to clearCache, so
 * every call ends in an exception.
 */
package app.cache

import app.bucket.LocalBucketStore
import util.suspend.SuspendInvoker

class CacheClearer(private val db: LocalBucketStore) : SuspendInvoker<ClearValueUseCaseParams, Unit>() {
    override suspend fun invokeImpl(input: ClearValueUseCaseParams) = clearCache(input)

    // Always fails before the store is touched.
    private suspend fun clearCache(params: ClearValueUseCaseParams): Unit = throw NullPointerException()
}
