package app.di5;

import cc.G_2;
import cc.X_2;

public final class Dispatchers {
    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    public static final Dispatchers INSTANCE = new Dispatchers();

    private Dispatchers() {
    }

    public final G_2 getMainDispatcher() {
        return X_2.c();
    }

    public final G_2 getDefaultDispatcher() {
        return X_2.b();
    }
}
