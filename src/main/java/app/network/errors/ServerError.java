/*
 * Server-side failure kinds. UnknownCode and MissingCode are single shared instances compared by
 * identity, while InternalServerError carries a StorageError and compares by value.
 * toDeviceException picks MissingCode when a 5xx body has no code, InternalServerError for
 * no_space_left, and UnknownCode otherwise. The exception mappers use UnknownCode for any 5xx and
 * MissingCode for malformed JSON.
 */
package app.network.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ServerError extends CommunicationError {
    private ServerError() {
    }

    public ServerError(DefaultConstructorMarker marker) {
        this();
    }

    public static final class InternalServerError extends ServerError {
        /**
         * Never null, because the constructor checks it, so hashCode and toString use it directly.
         */
        private final StorageError cause;

        public final StorageError getCause() {
            return this.cause;
        }

        public InternalServerError(StorageError cause) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(cause, "cause");
            this.cause = cause;
        }

        public String toString() {
            return "InternalServerError(cause=" + this.cause + ")";
        }

        public int hashCode() {
            return this.cause.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ServerError.InternalServerError) {
                    ServerError.InternalServerError that = (ServerError.InternalServerError) other;
                    // StorageError is an enum, so == matches exactly the same constant; two
                    // separately built InternalServerError(NoDiskSpaceLeft) objects are therefore
                    // equal.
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

    public static final class UnknownCode extends ServerError {
        public static final ServerError.UnknownCode INSTANCE = new ServerError.UnknownCode();

        private UnknownCode() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class MissingCode extends ServerError {
        public static final ServerError.MissingCode INSTANCE = new ServerError.MissingCode();

        private MissingCode() {
            super((DefaultConstructorMarker) null);
        }
    }
}
