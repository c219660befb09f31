package app.sync;

import app.coroutines.Continuation;

public interface BackgroundSyncer {
    /**
     * The result comes back as Object; callers need the implementation's actual type.
     */
    Object runSync(boolean force, Continuation continuation);
}
