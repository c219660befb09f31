/*
 * ImageListener in which every callback does nothing, for places that need a listener but no
 * events. One lazily created instance is shared.
 */
package image.cache;

import com.facebook.cache.common.CacheKey;

public class NoOpImageListener implements ImageListener {
    private static NoOpImageListener instance;

    private NoOpImageListener() {
    }

    /**
     * The synchronized static method already holds the class lock, so the inner block re-enters
     * it; the instance is created at most once.
     */
    public static synchronized NoOpImageListener getInstance() {
        NoOpImageListener noOpImageListener;
        synchronized (NoOpImageListener.class) {
            if (instance == null) {
                instance = new NoOpImageListener();
            }
            noOpImageListener = instance;
        }
        return noOpImageListener;
    }

    /**
     * Cache, decode and request callbacks below ignore their key or context and keep no state.
     */
    @Override
    public void onBitmapCacheHit(CacheKey cacheKey) {
    }

    @Override
    public void onBitmapCacheMiss(CacheKey cacheKey) {
    }

    @Override
    public void onBitmapCachePut(CacheKey cacheKey) {
    }

    @Override
    public void onDecodeCancelled(CacheKey cacheKey) {
    }

    @Override
    public void onDecodeFailure(CacheKey cacheKey) {
    }

    @Override
    public void onDecodeStart(CacheKey cacheKey) {
    }

    @Override
    public void onDecodeSuccess(CacheKey cacheKey) {
    }

    @Override
    public void onEncodedCacheHit(CacheKey cacheKey) {
    }

    @Override
    public void onEncodedCacheMiss(CacheKey cacheKey) {
    }

    @Override
    public void onEncodedCachePut(CacheKey cacheKey) {
    }

    @Override
    public void onRequestCancelled(CacheKey cacheKey) {
    }

    @Override
    public void onRequestFailure(CacheKey cacheKey) {
    }

    @Override
    public void onRequestStart(RequestContext requestContext) {
    }

    @Override
    public void onRequestSuccess(RequestContext requestContext) {
    }
}
