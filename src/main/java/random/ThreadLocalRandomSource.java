package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

import randombase.RandomSource;

public final class ThreadLocalRandomSource extends RandomSource {
    @NotNull
    @Override
    public Random getRandom() {
        // The result belongs to the calling thread. Fetch it again on each thread rather than
        // sharing it.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
