/*
 * Keeps one cloned value reference per cache key, guarded by the instance lock. put stores its own
 * clone and closes the reference it displaces. get returns a fresh clone and drops entries whose
 * reference is no longer valid. remove and removeIfSameValue take an entry out and close the
 * cache's reference. Callers own each reference that get returns and must close it.
 */
package image.cache;

import cache.value.ValueReference;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;

import log.Logger;

import java.util.HashMap;
import java.util.Map;

public class CloseableReferenceCache {
    private static final Class<?> TAG = CloseableReferenceCache.class;
    /**
     * Each stored value is a clone that the cache owns and must close when the entry leaves the
     * map.
     */
    private Map<CacheKey, ValueReference> references = new HashMap();

    private CloseableReferenceCache() {
    }

    public static CloseableReferenceCache create() {
        return new CloseableReferenceCache();
    }

    private synchronized void logCount() {
        Logger.verboseFormatted(TAG, "Count = %d", Integer.valueOf(this.references.size()));
    }

    public synchronized ValueReference get(CacheKey cacheKey) {
        Preconditions.checkNotNull(cacheKey);
        ValueReference value = this.references.get(cacheKey);
        if (value == null) {
            return null;
        }
        // Also locking the value keeps the validity check and the clone together against other
        // code that locks the same value.
        synchronized (value) {
            if (!ValueReference.isValid(value)) {
                // A closed entry is removed when found and reported as a miss.
                this.references.remove(cacheKey);
                Logger.warnFormatted(TAG, "Found closed reference %d for key %s (%d)", Integer.valueOf(System.identityHashCode(value)), cacheKey.getUriString(), Integer.valueOf(System.identityHashCode(cacheKey)));
                return null;
            }
            return ValueReference.cloneRef(value);
        }
    }

    public synchronized void put(CacheKey cacheKey, ValueReference valueReference) {
        Preconditions.checkNotNull(cacheKey);
        Preconditions.checkArgument(ValueReference.isValid(valueReference));
        // Storing a clone leaves the caller's reference with the caller; the previous value that
        // put returns for the key is closed.
        ValueReference.closeRef(this.references.put(cacheKey, ValueReference.cloneRef(valueReference)));
        logCount();
    }

    public boolean remove(CacheKey cacheKey) {
        Preconditions.checkNotNull(cacheKey);
        ValueReference ref;
        synchronized (this) {
            // Only the map removal holds the cache lock; release and close run outside it.
            ref = this.references.remove(cacheKey);
        }
        if (ref == null) {
            return false;
        }
        try {
            // Returns what release reports, and close still runs if release throws.
            return ref.release();
        } finally {
            ref.close();
        }
    }

    public synchronized boolean removeIfSameValue(CacheKey cacheKey, ValueReference valueReference) {
        boolean removed;
        Preconditions.checkNotNull(cacheKey);
        Preconditions.checkNotNull(valueReference);
        Preconditions.checkArgument(ValueReference.isValid(valueReference));
        ValueReference storedValue = this.references.get(cacheKey);
        if (storedValue == null) {
            return false;
        }
        CloseableReference storedRef = storedValue.getReference();
        CloseableReference newRef = valueReference.getReference();
        // Each reference obtained above is closed on every path, including this early return.
        if (storedRef == null || newRef == null) {
            CloseableReference.closeSafely(newRef);
            CloseableReference.closeSafely(storedRef);
            return false;
        }
        try {
            // Values match by identity of the underlying objects, not by equals: two references to
            // one shared object remove the entry, and two equal copies do not.
            if (storedRef.get() == newRef.get()) {
                this.references.remove(cacheKey);
                ValueReference.closeRef(storedValue);
                removed = true;
            } else {
                removed = false;
            }
        } finally {
            CloseableReference.closeSafely(newRef);
            CloseableReference.closeSafely(storedRef);
        }
        if (removed) {
            logCount();
        }
        return removed;
    }
}
