/*
 * Backs a Kotlin Random with the calling thread's ThreadLocalRandom, fetched anew on every getImpl
 * call.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @NotNull
    @Override
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // Kotlin null check on the platform value, which throws if current() returned null.
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
