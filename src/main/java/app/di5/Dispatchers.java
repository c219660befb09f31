/*
 * Singleton that forwards to kotlinx.coroutines Dispatchers for the main and default dispatchers.
 * The private constructor keeps INSTANCE as the only instance.
 */
package app.di5;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatchers {
    public static final Dispatchers INSTANCE = new Dispatchers();

    private Dispatchers() {
    }

    public final CoroutineDispatcher getMainDispatcher() {
        return kotlinx.coroutines.Dispatchers.getMain();
    }

    public final CoroutineDispatcher getDefaultDispatcher() {
        return kotlinx.coroutines.Dispatchers.getDefault();
    }
}
