/*
 * Lazily creates a single shared Random on first use and returns that same instance afterwards.
 */
package app.util2;

import java.util.Random;

public abstract class RandomProvider
{
    private static Random sRandom;

    public static Random getRandom()
    {
        if (sRandom == null)
        {
            sRandom = new Random();
        }
        return sRandom;
    }
}
