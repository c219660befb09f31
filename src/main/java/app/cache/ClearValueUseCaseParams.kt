package app.cache

/** Which entry of which bucket to clear. */
data class ClearValueUseCaseParams(val bucketId: String, val key: String)
