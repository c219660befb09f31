/*
 * Kinds of client-side (4xx) failure that the mappers attach to a communication exception.
 * Forbidden, Unknown and Unauthorized are single shared instances compared by identity. BadRequest
 * carries an ErrorCode and is compared by value, so two separately built BadRequest objects with
 * the same cause are equal.
 */
package app.network.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceError extends CommunicationError {
    private DeviceError() {
    }

    public DeviceError(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Forbidden extends DeviceError {
        public static final Forbidden INSTANCE = new Forbidden();

        private Forbidden() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Unknown extends DeviceError {
        public static final Unknown INSTANCE = new Unknown();

        private Unknown() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Unauthorized extends DeviceError {
        public static final Unauthorized INSTANCE = new Unauthorized();

        private Unauthorized() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class BadRequest extends DeviceError {
        /**
         * Never null, because both constructors end in the null check of the one-argument
         * constructor.
         */
        private final ErrorCode cause;

        public final ErrorCode getCause() {
            return this.cause;
        }

        public BadRequest(ErrorCode cause) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(cause, "cause");
            this.cause = cause;
        }

        // Default-argument constructor: bit 0 of the mask selects ErrorCode.Unknown.
        public BadRequest(ErrorCode cause, int mask, DefaultConstructorMarker marker) {
            // When bit 0 is set, the given cause is ignored and may be null, so mask 1 with null
            // yields BadRequest(Unknown). With mask 0 the cause passes through, and a null fails
            // the null check.
            this((mask & 1) != 0 ? ErrorCode.Unknown : cause);
        }

        public String toString() {
            return "BadRequest(cause=" + this.cause + ")";
        }

        public int hashCode() {
            return this.cause.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof BadRequest) {
                    BadRequest that = (BadRequest) other;
                    // ErrorCode is an enum, so == matches exactly the same constant, and hashCode
                    // above agrees by hashing that same cause.
                    if (this.cause == that.cause) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
