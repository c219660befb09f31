// Stands for kotlin.random.AbstractPlatformRandom (package randombase): a Kotlin Random backed by
// the java.util.Random that getRandom gives.
package randombase;

import java.util.Random;

public abstract class RandomSource extends kotlin.random.AbstractPlatformRandom {
    public abstract Random getRandom();

    @Override
    public Random getImpl() {
        return getRandom();
    }
}
