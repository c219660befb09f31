/*
 * Groups the listed cloud-storage client errors as subtypes of StorageError. Each subtype is a
 * final class with one shared INSTANCE, so callers can match them by identity or by type in a
 * when.
 */
package app.storage2;

import errors.StorageError;

/** Client-side (4xx) cloud-storage errors, one singleton per status the mapper knows. */
public abstract class CloudErrorType extends StorageError {
    public static final class BadRequest extends CloudErrorType {
        public static final BadRequest INSTANCE = new BadRequest();
    }

    public static final class Unauthorized extends CloudErrorType {
        public static final Unauthorized INSTANCE = new Unauthorized();
    }

    public static final class Forbidden extends CloudErrorType {
        public static final Forbidden INSTANCE = new Forbidden();
    }

    public static final class Unknown extends CloudErrorType {
        public static final Unknown INSTANCE = new Unknown();
    }
}
