/*
 * Holds the single ServerError subtype of StorageError, whose shared INSTANCE lets callers match
 * it by identity.
 */
package app.storage2;

import errors.StorageError;

/** Server-side (5xx) cloud-storage errors. */
public abstract class ServerErrorTypes extends StorageError {
    public static final class ServerError extends ServerErrorTypes {
        public static final ServerError INSTANCE = new ServerError();
    }
}
