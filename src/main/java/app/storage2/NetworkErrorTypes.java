package app.storage2;

import errors.StorageError;

/** The cloud could not be reached (I/O, refused or shut-down connection). */
public abstract class NetworkErrorTypes extends StorageError {
    public static final class NetworkError extends NetworkErrorTypes {
        public static final NetworkError INSTANCE = new NetworkError();
    }
}
