package app.di5;

import kotlinx.coroutines.CoroutineDispatcher;
import cc.X_2;

public final class Dispatchers {
    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    public static final Dispatchers INSTANCE = new Dispatchers();

    private Dispatchers() {
    }

    public final CoroutineDispatcher getMainDispatcher() {
        return X_2.c();
    }

    public final CoroutineDispatcher getDefaultDispatcher() {
        return X_2.b();
    }
}
