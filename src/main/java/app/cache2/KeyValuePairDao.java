package app.cache2;

import kotlin.coroutines.Continuation;

/**
 * Each method suspends, and its result arrives through the continuation.
 */
public interface KeyValuePairDao {
   Object deletePair(String bucketId, String key, Continuation continuation);

   Object getPairs(String bucketId, Continuation continuation);

   Object insertPair(KeyValuePairEntity pair, Continuation continuation);

   Object updatePair(KeyValuePairEntity pair, Continuation continuation);
}
