/*
 * Lazily builds an AnimatedFactory by reflection: it loads an implementation class by name and
 * calls its seven-argument constructor with the caller's arguments. The object holds the result.
 * After one construction succeeds, later calls return that same instance and ignore their
 * arguments. A failed construction leaves the factory null, so the next call tries again.
 */
package app.animation

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.cache.MemoryCache
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.facebook.imagepipeline.animated.factory.AnimatedFactory
import java.util.concurrent.ExecutorService

object AnimatedFactoryProvider {
    private var factory: AnimatedFactory? = null
    private var initialized = false

    @JvmStatic
    fun create(
        bitmapFactory: PlatformBitmapFactory,
        executorSupplier: ExecutorSupplier,
        bitmapCountingMemoryCache: MemoryCache<*, *>,
        flag1: Boolean,
        flag2: Boolean,
        i: Int,
        executorService: ExecutorService
    ): AnimatedFactory? {
        if (!initialized) {
            try {
                // Boolean::class.java and Int::class.java resolve to the primitive boolean and int
                // types, so the looked-up constructor must declare primitive parameters, not boxed
                // ones.
                factory = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl")
                    .getConstructor(
                        PlatformBitmapFactory::class.java,
                        ExecutorSupplier::class.java,
                        MemoryCache::class.java,
                        Boolean::class.java,
                        Boolean::class.java,
                        Int::class.java,
                        ExecutorService::class.java
                    ).newInstance(bitmapFactory, executorSupplier, bitmapCountingMemoryCache, flag1, flag2, i, executorService) as AnimatedFactory
            } catch (t: Throwable) {
                // the factory stays unset when it cannot be constructed
            }

            // Only a successful construction sets the flag, so a missing class or a throwing
            // constructor is retried on every call.
            if (factory != null) {
                initialized = true
            }
        }

        return factory
    }
}
