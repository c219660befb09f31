package app.cache2;

import kotlin.coroutines.Continuation;

/** Room DAO of the buckets table (suspend functions in their compiled form). */
public interface BucketDao {
    Object getAllBuckets(Continuation continuation);

    Object deleteBucket(String id, Continuation continuation);

    Object getBucket(String id, Continuation continuation);

    Object getBucketWithPairs(String id, Continuation continuation);

    Object insertBucket(BucketEntity bucket, Continuation continuation);

    Object updateBucket(BucketEntity bucket, Continuation continuation);

    Object updateRevision(String id, String revision, Continuation continuation);

    Object deleteAllBuckets(Continuation continuation);
}
